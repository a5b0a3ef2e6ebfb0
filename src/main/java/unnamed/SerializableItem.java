/*
 * Serializable holder for an item's id, image and name, filled through setters and read through
 * its public fields.
 */
package unnamed;

import java.io.Serializable;

public class SerializableItem implements Serializable {
    public String itemId;

    public String itemImage;

    public String itemName;

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setItemImage(String itemImage) {
        this.itemImage = itemImage;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }
}
