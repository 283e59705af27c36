// Stand-in for Forge's ModelData (no extra model data here).
package net.minecraftforge.client.model.data;

public class ModelData {}
