// Stand-in for the game's Entity: what a level holds.
package net.minecraft.world.entity;

public abstract class Entity {
}
