// Stand-in for the game's DirectoryValidator, which the pack folders are read with: this stand-in follows no links specially.
package net.minecraft.world.level.validation;

public class DirectoryValidator {
}
