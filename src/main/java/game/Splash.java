package game;

/**
 * No first-commit file holds this class: the splash Weather leaves where a raindrop lands
 * (new Splash(weather, point, x, y)). It lives in BaseHandler.firstList like the other effects,
 * counts its ticks on its point (retryLimit) and leaves the list when the point's count (linkState)
 * is reached; until then a small white ring marks where the drop fell.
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
        if (++this.point.retryLimit >= this.point.linkState) {
            BaseHandler.firstList.removeElement(this);
        }
    }

    @Override
    public final void handle(ScaledGraphics g) {
        g.setColor(0xFFFFFF);
        g.drawScaledArc(this.x - World.cameraX - 4, this.y - World.cameraY - 2, 8, 4, 0, 360);
    }
}
