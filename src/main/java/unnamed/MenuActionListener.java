package unnamed;

/**
 * Receives the left menu's action codes 1 to 7.
 */
public interface MenuActionListener {
    void onMenuAction(int position);
}
