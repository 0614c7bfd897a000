/*
 * Turns a string into an ordered array of StyledChar entries, each tagged with the mode in force
 * at its position. The constructor scans the text once. When a keyword appears in the 5- or
 * 6-character window ahead, it switches the mode to -1, -2 or -3 and skips that window. toArray
 * and getMode read back the result.
 */
import java.util.Vector;

public class TextSegmenter
{
    private Vector segments;
    private int mode;

    public TextSegmenter(String text, int defaultMode)
    {
        mode = defaultMode;
        segments = new Vector();
        for (int i = 0; i < text.length(); i++)
        {
            // Near the end of the text the window falls back to keywords[2], and the length checks
            // below keep it from being tested.
            String substr5 = keywords[2];
            if (i <= text.length() - 5)
            {
                substr5 = text.substring(i, i + 5);
            }
            String substr6 = keywords[2];
            if (i <= text.length() - 6)
            {
                substr6 = text.substring(i, i + 6);
            }
            if (i <= text.length() - 5 && substr5.toLowerCase().indexOf(keywords[4]) != -1)
            {
                mode = -1;
                // Skipping past the window keeps the matched characters out of the segments.
                i += 5;
            }
            if (i <= text.length() - 5 && substr5.toLowerCase().indexOf(keywords[1]) != -1)
            {
                mode = -2;
                i += 5;
            }
            if (i <= text.length() - 6 && substr6.toLowerCase().indexOf(keywords[0]) != -1)
            {
                mode = -3;
                i += 6;
            }
            if (i <= text.length() - 6 && substr6.toLowerCase().indexOf(keywords[3]) != -1)
            {
                mode = -3;
                i += 6;
            }
            // Needed because a jump can push the index past the end of the text.
            if (i < text.length())
            {
                segments.addElement(new StyledChar(text.charAt(i), mode));
            }
        }
    }

    public StyledChar[] toArray()
    {
        StyledChar[] result = new StyledChar[segments.size()];
        for (int i = 0; i < result.length; i++)
        {
            result[i] = (StyledChar) segments.elementAt(i);
        }
        return result;
    }

    public int getMode()
    {
        return mode;
    }
    // keywords decoded at class load
private static final String[] keywords = new String[] {
        rc(""),
        rc(""),
        rc(""),
        rc(""),
        rc("")
    };

/**
 * Builds each keyword by XORing every character with a key that cycles through five values by
 * position.
 */
private static String rc(String s) {
    char[] a = s.toCharArray();
    for (int i = 0; i < a.length; i++) {
        int k;
        switch (i % 5) {
            case 0: k = 0x1B; break;
            case 1: k = 0x35; break;
            case 2: k = 0x20; break;
            case 3: k = 0x23; break;
            default: k = 0x5D; break;
        }
        a[i] = (char) (a[i] ^ k);
    }
    return new String(a).intern();
}
}
