/*
 * Immutable holder for one home tile's title, image resource and screen key, built by the home
 * screen and handed to MenuGridAdapter.
 */
package appp.developeer.helee.GaneshMantraChalisha;

/**
 * One tile of the home grid. The key, "1" to "6", tells MenuGridAdapter which screen to open.
 */
public class GridItem {
    private final String title;
    private final int imageRes;
    private final String key;

    public GridItem(String title, int imageRes, String key) {
        this.title = title;
        this.imageRes = imageRes;
        this.key = key;
    }

    public String getTitle() {
        return title;
    }

    public int getImageRes() {
        return imageRes;
    }

    public String getKey() {
        return key;
    }
}
