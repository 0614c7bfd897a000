import java.io.Serializable;

/**
 * Owner of a marker.
 */
public class Unit implements Serializable {
    private static final long serialVersionUID = 1L;
}
