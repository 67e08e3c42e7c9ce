package game;

/**
 * No first-commit file holds this class: the splash Weather leaves where a raindrop lands
 * (new Splash(weather, point, x, y)). It lives in BaseHandler.firstList like the other effects,
 * grows by one unit each tick and leaves the list when its point's count (frameCount) is reached.
 */
public final class Splash extends BaseHandler {
    private final TouchPoint point;
    private final int x;
    private final int y;

    public Splash(Weather weather, TouchPoint point, int x, int y) {
        this.point = point;
        this.x = x;
        this.y = y;
        BaseHandler.firstList.addElement(this);
    }

    @Override
    public final void refresh() {
        if (++this.point.frame >= this.point.frameCount) {
            BaseHandler.firstList.removeElement(this);
        }
    }

    @Override
    public final void handle(ScaledGraphics g) {
        int size = this.point.frame;
        g.setColor(0xFFFFFF);
        g.drawScaledArc(this.x - World.cameraX - size, this.y - World.cameraY - size / 2, size * 2, size, 0, 360);
    }
}
