// Stand-in for the other mod's creative tab holder: only the scroll row that its renderer reads.
package dev.simulated_team.simulated.registrate.simulated_tab;

public final class SimulatedCreativeTab {
    public static int CURRENT_ROW;
}
