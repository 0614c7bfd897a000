import java.applet.Applet;
import java.awt.Color;
import java.awt.Image;
import java.awt.Label;
import java.awt.Point;
import java.util.Arrays;

public class PathGame
{
    public static int tolerance = 6; // distância mínima entre início, fim e obstáculos
    private int[] trailX; // array de x de 0 até a posição do head
    private int[] trailY;
    // posições anteriores do jogador
    private Point[] trail;
    // número de jogadas
    private int moveCount;
    // espaço em memória reservado para o trail
    private int capacity = 60;
    // struct que diz quais posições são bloqueadas
    private int[][] grid;
    private int gridSize = 21;
    public int moveFailed = 0;
    // posição anterior do player
    private Point previousPos;
    // posição inicial do jogador
    private Point startPoint;
    // destino
    private Point endPoint;
    // posição atual do jogador
    private Point currentPos;
    private Point targetPos;
    private Point hitPos;
    private float slope;
    private float intercept;
    private int difficulty = 0;
    private int obstacleCount = 25;
    private boolean drawn = false;
    private int lineCount = 0;
    private int offset = 0;
    private boolean randomStart = false;
    public RandomGenerator random; // gerador de numeros aleatorios
    private Image[] images;

    /** Creates new Board */
    public PathGame(int offset, Image[] pImages)
    {
        try
        {
            random = new RandomGenerator();
            images = pImages;
            this.offset = offset;
            hitPos = new Point(-100, -100);
            // choose whether start and end are in the corners or at random
            if (!randomStart)
            {
                startPoint = new Point(0 - this.offset, 0 - this.offset);
                endPoint = new Point(gridSize - 1 - this.offset, gridSize - 1 - this.offset);
            }
            else
            {
                do
                {
                    startPoint =
                        new Point(random.nextInRange(0 - this.offset, gridSize - 1 - this.offset), random.nextInRange(0 - this.offset, gridSize - 1 - this.offset));
                    endPoint =
                        new Point(random.nextInRange(0 - this.offset, gridSize - 1 - this.offset), random.nextInRange(0 - this.offset, gridSize - 1 - this.offset));
                }
                while (Math.abs(startPoint.x - endPoint.x) < tolerance || Math.abs(startPoint.y - endPoint.y) < tolerance);
            }
            currentPos = new Point(startPoint.x, startPoint.y);
            previousPos = new Point(startPoint.x, startPoint.y);
            targetPos = new Point(startPoint.x, startPoint.y);
            trail = new Point[capacity];
            trailX = new int[capacity];
            trailY = new int[capacity];
            grid = new int[gridSize][gridSize];
            randomStart = false;
            generateBoard();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /** set whether start and end of the board are placed at random */
    public void setRandomStart(boolean set)
    {
        randomStart = set;
        tolerance = randomStart ? 3 : 6;
        // choose whether start and end are in the corners or at random
        if (!randomStart)
        {
            startPoint = new Point(0 - offset, 0 - offset);
            endPoint = new Point(gridSize - 1 - offset, gridSize - 1 - offset);
        }
        else
        {
            do
            {
                startPoint = new Point(random.nextInRange(0 - offset, gridSize - 1 - offset), random.nextInRange(0 - offset, gridSize - 1 - offset));
                endPoint = new Point(random.nextInRange(0 - offset, gridSize - 1 - offset), random.nextInRange(0 - offset, gridSize - 1 - offset));
            }
            while (Math.abs(startPoint.x - endPoint.x) < 10 || Math.abs(startPoint.y - endPoint.y) < 10);
        }
        currentPos = new Point(startPoint.x, startPoint.y);
        previousPos = new Point(startPoint.x, startPoint.y);
        targetPos = new Point(startPoint.x, startPoint.y);
    }

    /** Accessor for start point */
    public Point getStart()
    {
        return startPoint;
    }

    /** set board's number of obstacles */
    public void setObstacleCount(int i)
    {
        obstacleCount = i;
    }

    /** Prepares board as it is at the start of the game */
    public void generateBoard()
    {
        lineCount = 0;
        drawn = false;
        // clean the board
        int xx, yy, obs_initialized;
        for (xx = 0; xx < gridSize; xx++)
        {
            for (yy = 0; yy < gridSize; yy++)
            {
                grid[xx][yy] = 0;
            }
        }
        // choose initial obstacle
        if (randomStart)
        {
            // middle of the line between start and end
            double m = (endPoint.y - startPoint.y) / (double) (endPoint.x - startPoint.x);
            double b = endPoint.y - m * endPoint.x;
            xx = (endPoint.x + startPoint.x) / 2;
            yy = (int) Math.round(m * xx + b);
            grid[xx + offset][yy + offset] = 1;
        }
        else
        {
            // free cell on the diagonal
            while (true)
            {
                int xy = random.nextInRange(2, gridSize - 3);
                if (isFreeCell(xy, xy))
                {
                    xx = xy;
                    yy = xy;
                    grid[xx][yy] = 1;
                    break;
                }
            }
        }
        // put obstacles on grid, up to obstacleCount
        obs_initialized = 0;
        for (int o = 0; o < obstacleCount - 1; o++)
        {
            while (obs_initialized == 0)
            {
                if (isFreeCell(xx, yy))
                {
                    xx = Math.abs(xx);
                    yy = Math.abs(yy);
                    grid[xx][yy] = 1;
                    obs_initialized = 1;
                }
                else
                {
                    xx = random.nextInRange(0, gridSize - 1);
                    yy = random.nextInRange(0, gridSize - 1);
                }
            }
            obs_initialized = 0;
        }
        // put starting point in trail array
        trail[0] = currentPos;
        moveCount = 1;
        trailX[0] = currentPos.x;
        trailY[0] = currentPos.y;
    }

    /** true if the cell and its neighbours hold no obstacle and the cell is not near start or end */
    private boolean isFreeCell(int xx, int yy)
    {
        xx = Math.abs(xx);
        yy = Math.abs(yy);
        boolean obstacleIsNear =
            (grid[xx][yy] == 1
                || grid[Math.max(0, xx - 1)][yy] == 1
                || grid[Math.min((gridSize - 1), xx + 1)][yy] == 1
                || grid[xx][Math.max(0, yy - 1)] == 1
                || grid[Math.max(0, xx - 1)][Math.max(0, yy - 1)] == 1
                || grid[Math.min((gridSize - 1), xx + 1)][Math.max(0, yy - 1)] == 1
                || grid[xx][Math.min((gridSize - 1), yy + 1)] == 1
                || grid[Math.max(0, xx - 1)][Math.min((gridSize - 1), yy + 1)] == 1
                || grid[Math.min((gridSize - 1), xx + 1)][Math.min((gridSize - 1), yy + 1)] == 1);
        boolean startOrEnd =
            (Math.abs(startPoint.x + offset - xx) < tolerance && Math.abs(startPoint.y + offset - yy) < tolerance)
                || (Math.abs(endPoint.x + offset - xx) < tolerance && Math.abs(endPoint.y + offset - yy) < tolerance);
        return !obstacleIsNear && !startOrEnd;
    }

    /** Transform text at arrow text fields into next position for player */
    public void setTarget(String xText, String yText)
    {
        try
        {
            targetPos.x = Integer.parseInt(digitsOnly(xText));
            targetPos.y = Integer.parseInt(digitsOnly(yText));
        }
        catch (Exception err)
        {
            targetPos.x = currentPos.x;
            targetPos.y = currentPos.y;
        }
    }

    /** Erase non numeric characters at a String */
    public String digitsOnly(String dirty)
    {
        String clean = new String();
        int a;
        dirty.trim();
        for (a = 0; a < dirty.length(); a++)
        {
            if (Character.isDigit(dirty.charAt(a)) || dirty.charAt(a) == '-')
            {
                clean += dirty.charAt(a);
            }
        }
        return clean;
    }

    /** Accessor for moveCount */
    public int getMoveCount()
    {
        return moveCount;
    }

    /** Accessor for gridSize*/
    public int getGridSize()
    {
        return gridSize;
    }

    /** Checks the path to the target: 0 free, 1 blocked, 2 outside the board */
    public int checkLine(Label msg)
    {
        int dir = 1;
        int xT = targetPos.x;
        int yT = targetPos.y;
        if (xT <= gridSize - 1 - offset && xT >= 0 - offset && yT <= gridSize - 1 - offset && yT >= 0 - offset)
        { //if inside the maze
            if (isBlocked(xT, yT) == 1)
            { // check if final point is blocked
                markCell(xT, yT, 3);
                return 1;
            }
            else
            {
                setLine(xT, yT);
                if (xT - currentPos.x < 0)
                    dir = -1; // check at which direction player is going

                if (yT - currentPos.y == 0)
                { // just go right/left
                    for (int i = 1; i + currentPos.x * dir < xT * dir; i++)
                    {
                        if (isBlocked(currentPos.x + i * dir, currentPos.y) == 1)
                        {
                            return 1;
                        }
                    }
                    return 0;
                }
                else
                { // there is vertical component
                    for (int i = 1; i + currentPos.x * dir < xT * dir; i++)
                    {
                        if (checkCellAtRow(currentPos.x + i * dir, yOnLine(currentPos.x + i * dir)) == 1)
                            return 1;
                    }
                    // check horizontal intercepts up and down
                    dir = 1;
                    if (yT - currentPos.y < 0)
                        dir = -1; // check at which direction player is going

                    if (xT - currentPos.x == 0)
                    { // just go up/down
                        for (int i = 1; i + currentPos.y * dir < yT * dir; i++)
                        {
                            if (isBlocked(currentPos.x, currentPos.y + i * dir) == 1)
                            {
                                return 1;
                            }
                        }
                        return 0;
                    }
                    else
                    { // there is horizontal component
                        for (int i = 1; i + currentPos.y * dir < yT * dir; i++)
                        {
                            if (checkCellAtColumn(xOnLine(currentPos.y + i * dir), currentPos.y + i * dir) == 1)
                            {
                                return 1;
                            }
                        }
                        return 0;
                    }
                }
            }
        }
        else
        {
            return 2; // target outside the board
        }
    }

    /** Check if a line segment on format x=const crossess any obstacles*/
    public int checkCellAtRow(int x, float yIntercept)
    {
        try
        {
            if ((Math.ceil(yIntercept) == yIntercept) && (Math.floor(yIntercept) == yIntercept))
            { // line intercept falls exactly on a cell grid
                int yFixed = (int) yIntercept;
                int nConflicts =
                    grid[x + offset][yFixed + offset]
                        + grid[x - 1 + offset][yFixed + offset]
                        + grid[x + offset][yFixed - 1 + offset]
                        + grid[x - 1 + offset][yFixed - 1 + offset];
                if (nConflicts != 0)
                {
                    markCell(x, yFixed, 4);
                    return 1;
                }
            }
            // check if line falls on wall
            int nConflicts1 = grid[x + offset][(int) Math.floor(yIntercept) + offset] + grid[x - 1 + offset][(int) Math.floor(yIntercept) + offset];
            if (nConflicts1 != 0)
            {
                markCell(x, (int) Math.floor(yIntercept), 1);
                return 1;
            }
            return 0;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return 0;
        }
    }

    /** Check if a line segment on format y=const crossess any obstacles*/
    public int checkCellAtColumn(float xIntercept, int y)
    {
        if ((Math.ceil(xIntercept) == xIntercept) && (Math.floor(xIntercept) == xIntercept))
        {
            int xFixed = (int) xIntercept;
            if ((grid[xFixed + offset][y + offset] + grid[xFixed + offset][y - 1 + offset] + grid[xFixed - 1 + offset][y + offset]
                + grid[xFixed - 1 + offset][y - 1 + offset])
                != 0)
            {
                markCell(xFixed, y, 4);
                return 1;
            }
        }
        if ((grid[(int) Math.floor(xIntercept) + offset][y + offset] + grid[(int) Math.floor(xIntercept) + offset][y - 1 + offset]) != 0)
        {
            markCell((int) Math.floor(xIntercept), y, 2);
            return 1;
        }
        return 0;
    }

    /** Check if single cell has obstacle*/
    public int isBlocked(int x, int y)
    {
        if ((x >= -1 * offset) && (y >= -1 * offset))
        {
            if (x > -1 * offset && y > -1 * offset)
            {// look all four adjascent cells
                if ((grid[x + offset][y + offset]
                    + grid[x - 1 + offset][y + offset]
                    + grid[x + offset][y - 1 + offset]
                    + grid[x - 1 + offset][y - 1 + offset])
                    != 0)
                {
                    markCell(x, y, 4);
                    return 1;
                }
            }
            else if (x > -1 * offset)
            { // look two adjascent cells (left to me)
                if ((grid[x + offset][y + offset] + grid[x - 1 + offset][y + offset]) != 0)
                {
                    markCell(x, y, 4);
                    return 1;
                }
            }
            else if (y > -1 * offset)
            { // look two adjascent cells (above me)
                if ((grid[x + offset][y + offset] + grid[x + offset][y - 1 + offset]) != 0)
                {
                    markCell(x, y, 4);
                    return 1;
                }
            }
            else
            { // look my cell
                if (grid[x + offset][y + offset] != 0)
                {
                    markCell(x, y, 4);
                    return 1;
                }
            }
            return 0;
        }
        else
        {
            return 0;
        }
    }

    /** Return y of current line on x */
    public float yOnLine(int x)
    {
        return (slope * x + intercept);
    }

    /** Return x of current line on y */
    public float xOnLine(int y)
    {
        return ((y - intercept) / slope);
    }

    /** Creates line that has player's current position and target */
    public void setLine(int xT, int yT)
    {
        slope = (yT - currentPos.y) / (float) (xT - currentPos.x);
        intercept = (currentPos.y * xT - currentPos.x * yT) / (float) (xT - currentPos.x);
    }

    /** Says when player is at game's ending position*/
    public int atEnd()
    {
        if ((currentPos.x == endPoint.x) && (currentPos.y == endPoint.y))
        {
            return 1;
        }
        return 0;
    }

    /** Increments moveCount and position for the player */
    public void advance()
    {
        if (moveCount == trailX.length)
        {
            trailX = Arrays.copyOf(trailX, 2 * moveCount);
            trailY = Arrays.copyOf(trailY, 2 * moveCount);
        }
        trailX[getMoveCount()] = targetPos.x;
        trailY[getMoveCount()] = targetPos.y;
        previousPos.x = currentPos.x;
        previousPos.y = currentPos.y;
        currentPos.x = targetPos.x;
        currentPos.y = targetPos.y;
        moveCount++;
    }

    /** Draws start marker */
    public void drawStartMarker(MazeCanvas canvas)
    {
        double[] xTemp = new double[1];
        double[] yTemp = new double[1];
        xTemp[0] = startPoint.x;
        yTemp[0] = startPoint.y;
        canvas.plot(xTemp, yTemp, Color.blue, 20, true, false, 1);
        canvas.plot(xTemp, yTemp, new Color(245, 245, 245), 15, true, false, 1);
    }

    /** Draws end marker */
    public void drawEndMarker(MazeCanvas canvas)
    {
        double[] xTemp = new double[1];
        double[] yTemp = new double[1];
        xTemp[0] = endPoint.x;
        yTemp[0] = endPoint.y;
        canvas.plot(xTemp, yTemp, Color.red, 20, true, false, 1);
        canvas.plot(xTemp, yTemp, Color.white, 13, true, false, 1);
        canvas.plot(xTemp, yTemp, Color.red, 7, true, false, 1);
    }

    /** Puts player's image on the game's screen*/
    public void paintHead(MazeCanvas canvas, Applet applet)
    { 
        canvas.drawImage(images[1], new DoublePoint(currentPos.x, currentPos.y)); 
    }

    /** Puts player's image on the start position*/
    public void paintHeadAtStart(MazeCanvas canvas, Applet applet)
    { 
        canvas.drawImage(images[1], new DoublePoint(startPoint.x, startPoint.y)); 
    }

    /** Draws player trail*/
    public void drawTrail(MazeCanvas canvas)
    {
        Point p1 = canvas.toScreen(previousPos.x, previousPos.y);
        Point p2 = canvas.toScreen(targetPos.x, targetPos.y);
        if (drawn)
        {
            canvas.removeLine(--lineCount);
            drawn = false;
        }
        canvas.addLine(p1.x, p1.y, p2.x, p2.y, Color.blue);
        lineCount++;
    }

    /** Draws game's obstacles*/
    public void paintObstacles(MazeCanvas canvas, Applet applet)
    {
        for (int x = 0; x < getGridSize(); x++)
        {
            for (int y = 0; y < getGridSize(); y++)
            {
                if (grid[x][y] == 1)
                { // center image on the cell
                    canvas.drawImage(images[2], new DoublePoint(x + 0.5 - offset, y + 0.5 - offset)); 
                }
            }
        }
    }

    /** Draws the marker on the hit obstacle and the red line to the target*/
    public void paintCursor(MazeCanvas canvas, Applet applet)
    {
        markCell(targetPos.x, targetPos.y, 4);
        canvas.drawImage(images[0], new DoublePoint(hitPos.x + 0.5, hitPos.y + 0.5)); 
        canvas.drawImage(images[3], new DoublePoint(hitPos.x + 0.5, hitPos.y + 0.5)); 
        if (drawn)
        {
            canvas.removeLine(--lineCount);
            drawn = false;
        }
        Point p1 = canvas.toScreen(currentPos.x, currentPos.y);
        Point p2 = canvas.toScreen(targetPos.x, targetPos.y);
        canvas.addLine(p1.x, p1.y, p2.x, p2.y, Color.red);
        lineCount++;
        drawn = true;
    }

    public void markMoveFailed()
    {
        moveFailed = 1;
    }

    /** Stores the difficulty; not used by this class */
    public void setDifficulty(int a)
    {
        difficulty = a;
    }

    /** Sets the marker position on the obstacle that was hit */
    public void markCell(int xc, int yc, int type)
    {
        if (type == 3)
        {
            hitPos.x = xc;
            hitPos.y = yc;
        }
        if (type == 1)
        {
            if (grid[xc + offset][yc + offset] == 1)
            {
                hitPos.x = xc;
                hitPos.y = yc;
                if (CounterDialog.debug)
                {
                    hitPos.x = xc - 1;
                    hitPos.y = yc;
                }
            }
            else
            {
                hitPos.x = xc - 1;
                hitPos.y = yc;
            }
        }
        if (type == 2)
        {
            if (grid[xc + offset][yc + offset] == 1)
            {
                hitPos.x = xc;
                hitPos.y = yc;
                if (CounterDialog.debug)
                {
                    hitPos.x = xc;
                    hitPos.y = yc - 1;
                }
            }
            else
            {
                hitPos.x = xc;
                hitPos.y = yc - 1;
            }
        }
        if (type == 4)
        {
            if (grid[xc + offset][yc + offset] == 1)
            {
                hitPos.x = xc;
                hitPos.y = yc;
            }
            if (yc > 0 - offset && grid[xc + offset][yc - 1 + offset] == 1)
            {
                hitPos.x = xc;
                hitPos.y = yc - 1;
            }
            if (xc > 0 - offset && grid[xc - 1 + offset][yc + offset] == 1)
            {
                hitPos.x = xc - 1;
                hitPos.y = yc;
            }
            if (xc > 0 - offset && yc > 0 - offset && grid[xc - 1 + offset][yc - 1 + offset] == 1)
            {
                hitPos.x = xc - 1;
                hitPos.y = yc - 1;
            }
        }
    }
}
