package unnamed;

/**
 * Set when an image was picked for the avatar; the user center uploads it on its next restart.
 */
public class PhotoPickState {
    public static boolean isReady = false;
}
