// Stand-in for the game's ProfilerFiller: a profiler that records nothing.
package net.minecraft.util.profiling;

public interface ProfilerFiller {
    ProfilerFiller INSTANCE = new ProfilerFiller() {
    };
}
