/*
 * Serializable record for one item, holding image, author, price and link data in public String
 * and int fields plus a raw list. Each field is paired with a plain getter and setter that store
 * or return the value unchanged, with no checks. Every field except items has both a getter and a
 * setter; items has only a setter. CollectAddTask hands an instance to CollectDao for the local
 * collect tables, so the fields set here are what gets stored. Because the fields are public, code
 * may read or write them directly and bypass the accessors.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * retyping a field makes earlier serialized instances fail to deserialize.
 */
public class CartoonInfo implements Serializable {
    /**
     * Kept as a String, so ids are compared as text, not by numeric value.
     */
    public String categoryId;

    /**
     * The address of the item's HTML description page.
     */
    public String descriptionUrl;

    public String userId;

    public String imageUrl;

    public String name;

    /**
     * imageWidth, imageHeight and likeCount are ints and read 0 when never set, while the String
     * fields read null.
     */
    public int imageWidth;

    public String headImageUrl;

    public String pictureUrl;

    public String title;

    public String description;

    public String authorId;

    public String authorSignature;

    public String buyUrl;

    /**
     * Price values are Strings, so no parsing or rounding is done here; a value such as "12.50"
     * comes back exactly as set.
     */
    public String price;

    /**
     * Handled like price; nothing ties listPrice to price or checks that one is at least the
     * other.
     */
    public String listPrice;

    public String imageAlt;

    public int imageHeight;

    public String cartoonId;

    public String downloadUrl;

    public String tagName;

    public String key;

    public String pageUrl;

    public String authorName;

    public String authorAvatar;

    /**
     * A plain int, so 0 is both the unset default and a real count of zero, and callers cannot
     * tell the two apart.
     */
    public int likeCount;

    /**
     * Raw ArrayList with no element type; Java serialization of this object succeeds only if every
     * element is itself Serializable, and a null list serializes as null.
     */
    public ArrayList items;

    public String getCartoonId() {
        return cartoonId;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public void setCartoonId(String cartoonId) {
        this.cartoonId = cartoonId;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show through this object.
     */
    public void setItems(ArrayList items) {
        this.items = items;
    }

    public String getUserId() {
        return userId;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageAlt() {
        return imageAlt;
    }

    public void setImageAlt(String imageAlt) {
        this.imageAlt = imageAlt;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDescriptionUrl(String descriptionUrl) {
        this.descriptionUrl = descriptionUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public String getDescriptionUrl() {
        return descriptionUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getDescription() {
        return description;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getAuthorId() {
        return authorId;
    }

    public void setAuthorAvatar(String authorAvatar) {
        this.authorAvatar = authorAvatar;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorSignature(String authorSignature) {
        this.authorSignature = authorSignature;
    }

    public String getAuthorAvatar() {
        return authorAvatar;
    }

    public void setBuyUrl(String buyUrl) {
        this.buyUrl = buyUrl;
    }

    public String getAuthorSignature() {
        return authorSignature;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setListPrice(String listPrice) {
        this.listPrice = listPrice;
    }

    public String getBuyUrl() {
        return buyUrl;
    }

    public String getPrice() {
        return price;
    }

    public String getListPrice() {
        return listPrice;
    }
}
