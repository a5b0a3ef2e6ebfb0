/*
 * Plain holder for a summary entry: seven public String fields, each with a setter that stores the
 * value as given and no getter, so readers use the fields directly; unlike CartoonInfo it is not
 * Serializable.
 */
package unnamed;

public class CartoonSummary {
    public String headImage;

    public String description;

    public String name;

    public String uid;

    /**
     * Time is a String, so no date parsing or time zone handling happens here.
     */
    public String time;

    public String imageUrl;

    public String cartoonId;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public void setCartoonId(String cartoonId) {
        this.cartoonId = cartoonId;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
