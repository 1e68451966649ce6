/*
 * Holds a mutable box used for hit tests and outlines. Kind 3 makes it an axis-aligned rectangle,
 * and any other kind makes it a circle whose diameter is w and whose bounding square starts at x,
 * y. intersects picks a box-box, circle-box or circle-circle test from the two kinds and passes
 * each circle to the static helpers as a centre and a radius. The Drawable overrides draw the
 * outline and report the box as one collision rectangle when it has a positive size.
 */
import javax.microedition.lcdui.Graphics;

public class Rect extends Drawable {
    public int x;
    public int y;
    public int w;
    public int h;
    public int kind = 3;
    public int index;
    public static final Rect EMPTY = new Rect();

    public void copyTo(Rect other) {
        other.x = this.x;
        other.y = this.y;
        other.w = this.w;
        other.h = this.h;
        other.index = this.index;
        other.kind = this.kind;
    }

    public boolean intersects(Rect other) {
        if (this.kind == 3) {
            if (other.kind == 3) {
                // Strict comparisons mean boxes that only share an edge do not intersect, and a
                // box with zero or negative size never hits.
                if (other.w + other.x > this.x && other.h + other.y > this.y &&
                        this.x + this.w > other.x && this.y + this.h > other.y &&
                        other.w > 0 && other.h > 0 && this.w > 0 && this.h > 0) {
                    return true;
                }
                return false;
            }
            // For a circle the radius is half the width, rounded down: w 9 gives radius 4, centred
            // at x+4, y+4.
            int half = other.w >> 1;
            return circleOverlapsRect(other.x + half, other.y + half, half, this);
        } else if (other.kind == 3) {
            int half = this.w >> 1;
            return circleOverlapsRect(this.x + half, this.y + half, half, other);
        } else {
            int half = this.w >> 1;
            int centerX = this.x + half;
            int centerY = this.y + half;
            int otherHalf = other.w >> 1;
            return circlesOverlap(centerX, centerY, half, other.x + otherHalf, other.y + otherHalf, otherHalf);
        }
    }

    public String toString() {
        return new StringBuffer("x,y:").append(this.x).append(",").append(this.y).append(", WxH:").append(this.w).append(",").append(this.h).toString();
    }

    /**
     * Shifts the position only while draw runs and then restores it, so the stored coordinates
     * stay unchanged; the last argument is ignored.
     */
    public void drawAt(Graphics graphics, int dx, int dy, int extra) {
        this.x += dx;
        this.y += dy;
        draw(graphics);
        this.x -= dx;
        this.y -= dy;
    }

    public void draw(Graphics graphics) {
        if (this.w <= 0 || this.h <= 0) {
            return;
        }
        if (this.kind == 4) {
            // Sizes are reduced by one because Graphics outlines cover width+1 by height+1 pixels.
            graphics.drawArc(this.x, this.y, this.w - 1, this.h - 1, 0, 360);
        } else {
            graphics.drawRect(this.x, this.y, this.w - 1, this.h - 1);
        }
    }

    public static boolean circlesOverlap(int x1, int y1, int r1, int x2, int y2, int r2) {
        int dx = x1 - x2;
        int dy = y1 - y2;
        int distSq = dx * dx + dy * dy;
        int sum = r1 + r2;
        // Touching circles count as overlapping: centres (0,0) and (6,8) with radii 5 and 5 give
        // 100 <= 100.
        return distSq <= sum * sum;
    }

    public static boolean circleOverlapsRect(int cx, int cy, int r, Rect rect) {
        int halfW = rect.w >> 1;
        int halfH = rect.h >> 1;
        int absDx = Math.abs(cx - rect.x - halfW);
        int absDy = Math.abs(cy - rect.y - halfH);
        if (absDx > halfW + r) {
            return false;
        }
        if (absDy > halfH + r) {
            return false;
        }
        // The earlier checks already prove overlap when the centre lies within either band of the
        // box, so only the corner case remains.
        if (absDx <= halfW || absDy <= halfH) {
            return true;
        }
        int cornerDx = absDx - halfW;
        int cornerDy = absDy - halfH;
        return cornerDx * cornerDx + cornerDy * cornerDy <= r * r;
    }

    /**
     * Reuses the array if it already has count slots. Otherwise it allocates at least four slots,
     * fills only the first count with new Rects and drops the old contents.
     */
    public static Rect[] ensureArray(Rect[] rects, int count) {
        if (rects == null || rects.length < count) {
            rects = new Rect[Math.max(4, count)];
            for (int k = 0; k < count; k++) {
                rects[k] = new Rect();
            }
            return rects;
        }
        return rects;
    }

    public int isActive() {
        return this.w > 0 && this.h > 0 ? 1 : 0;
    }

    public int collide(int mask, Rect[] rects, int filter) {
        // Reports one rectangle, itself, when it has a positive size and the filter is negative or
        // equals index; rects[0] must already hold a Rect to receive the copy.
        int hit = this.w > 0 && this.h > 0 && (filter < 0 || filter == this.index) ? 1 : 0;
        if (hit == 1 && rects.length > 0) {
            copyTo(rects[0]);
        }
        return hit;
    }
}
