// Stand-in for SimpleContainerData (Minecraft): an int array as ContainerData.
package net.minecraft.world.inventory;
public class SimpleContainerData implements ContainerData {
  private final int[] ints;
  public SimpleContainerData(int n) { ints = new int[n]; }
  public int get(int i) { return ints[i]; }
  public void set(int i, int v) { ints[i] = v; }
  public int getCount() { return ints.length; }
}
