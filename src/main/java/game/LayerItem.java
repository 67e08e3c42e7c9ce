package game;

/**
 * No file in the first commit: the entries that UpdateManager (64) keeps for each world object
 * (LayerItem / Widget / Entry / ListEntry / Class_Item in its copies). Only the members it calls:
 * a step, a drawing behind and one in front of the object, the flag that drops it after its step,
 * and the flag that draws it lower. No file creates one, so it stays abstract.
 */
public abstract class LayerItem {
    public boolean finished;
    public boolean lowered;

    public abstract void update();

    public abstract void paintPrimary(ScaledGraphics g, int x, int y);

    public abstract void paintSecondary(ScaledGraphics g, int x, int y);
}
