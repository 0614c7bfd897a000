import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.util.Vector;
import java.util.function.Consumer;

/**
 * A canvas in world coordinates, y up: a numbered grid, dots and images of
 * the last drawing, and lines kept from move to move, rendered off-screen.
 */
public class MazeCanvas extends Canvas {
    private double xmin, ymin, xmax, ymax;
    private double gridXmin, gridYmin, gridXmax, gridYmax, xstep, ystep;
    private boolean showGrid = false;
    private Vector<Consumer<Graphics>> marks = new Vector<>(); // dots and images
    private Vector<Consumer<Graphics>> lines = new Vector<>(); // lines in pixels
    private BufferedImage buffer;

    public MazeCanvas(double xmin, double ymin, double xmax, double ymax) {
        this.xmin = xmin;
        this.ymin = ymin;
        this.xmax = xmax;
        this.ymax = ymax;
    }

    public void setGrid(double xmin, double ymin, double xmax, double ymax, double xstep, double ystep) {
        gridXmin = xmin;
        gridYmin = ymin;
        gridXmax = xmax;
        gridYmax = ymax;
        this.xstep = xstep;
        this.ystep = ystep;
    }

    public void setShowGrid(boolean show) {
        showGrid = show;
    }

    /** the pixel of a point in world coordinates */
    public Point toScreen(double x, double y) {
        return new Point((int) Math.round((x - xmin) * (getWidth() - 1) / (xmax - xmin)),
                         (int) Math.round((ymax - y) * (getHeight() - 1) / (ymax - ymin)));
    }

    /** dots of diameter size at the points, joined by lines of the given width if asked */
    public void plot(double[] xs, double[] ys, Color color, int size, boolean filled, boolean joined, int width) {
        for(int i = 0; i < xs.length; i++) {
            Point p = toScreen(xs[i], ys[i]);
            Point q = i > 0 ? toScreen(xs[i - 1], ys[i - 1]) : p;
            marks.add(g -> {
                g.setColor(color);
                if(filled)
                    g.fillOval(p.x - size / 2, p.y - size / 2, size, size);
                else
                    g.drawOval(p.x - size / 2, p.y - size / 2, size, size);
                for(int w = 0; joined && w < width; w++)
                    g.drawLine(q.x, q.y + w, p.x, p.y + w);
            });
        }
    }

    /** the image centred on the point; an image that did not load draws nothing */
    public void drawImage(Image img, DoublePoint p) {
        if(img == null)
            return;
        Point c = toScreen(p.x, p.y);
        marks.add(g -> g.drawImage(img, c.x - img.getWidth(this) / 2, c.y - img.getHeight(this) / 2, this));
    }

    /** a line in pixels */
    public void addLine(int x1, int y1, int x2, int y2, Color color) {
        lines.add(g -> {
            g.setColor(color);
            g.drawLine(x1, y1, x2, y2);
        });
    }

    public void removeLine(int index) {
        lines.remove(index);
    }

    /** drops the dots and images of the last drawing and keeps the lines */
    public void markMove() {
        marks.clear();
    }

    public void clearDrawing() {
        marks.clear();
        lines.clear();
    }

    /** renders the grid, lines, dots and images off-screen */
    public void updateImage() {
        buffer = new BufferedImage(Math.max(1, getWidth()), Math.max(1, getHeight()), BufferedImage.TYPE_INT_RGB);
        Graphics g = buffer.getGraphics();
        g.setColor(Color.white);
        g.fillRect(0, 0, getWidth(), getHeight());
        if(showGrid) {
            for(double x = Math.ceil(gridXmin / xstep) * xstep; x <= gridXmax; x += xstep)
                drawGridLine(g, x, true);
            for(double y = Math.ceil(gridYmin / ystep) * ystep; y <= gridYmax; y += ystep)
                drawGridLine(g, y, false);
        }
        for(Consumer<Graphics> line : lines)
            line.accept(g);
        for(Consumer<Graphics> mark : marks)
            mark.accept(g);
        g.dispose();
    }

    private void drawGridLine(Graphics g, double v, boolean vertical) {
        Point p = vertical ? toScreen(v, gridYmin) : toScreen(gridXmin, v);
        String number = "" + Math.round(v);
        g.setColor(Color.lightGray);
        if(vertical)
            g.drawLine(p.x, 0, p.x, getHeight());
        else
            g.drawLine(0, p.y, getWidth(), p.y);
        g.setColor(Color.gray);
        if(vertical)
            g.drawString(number, p.x + 2, getHeight() - 2);
        else
            g.drawString(number, 2, p.y - 2);
    }

    public void paint(Graphics g) {
        if(buffer == null)
            updateImage();
        g.drawImage(buffer, 0, 0, this);
    }

    public void update(Graphics g) {
        paint(g);
    }
}
