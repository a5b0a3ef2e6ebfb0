package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable model whose fields are all public, so callers may use the fields or the accessors
 * directly. No serialVersionUID is declared, so adding or removing fields breaks reading older
 * serialized copies.
 */
public class CartoonInfo implements Serializable {
    public String categoryId;

    /**
     * commentNum is kept as a String, so it has to be parsed before any arithmetic.
     */
    public String commentNum;

    public String userId;

    public String imageUrl;

    public String name;

    /**
     * itemCount, totalCount and sequence are ints and read 0 when never set, while the String
     * fields read null.
     */
    public int itemCount;

    public String headImageUrl;

    public String imageSubtitle;

    public String publishTime;

    public String description;

    public String authorId;

    public String authorSignature;

    public String extraA;

    public String extraB;

    public String extraC;

    public String imageAlt;

    public int totalCount;

    public String cartoonId;

    public String downloadUrl;

    public String tagName;

    public String imageTitle;

    public String downloadSize;

    public String authorName;

    public String authorAvatar;

    public int sequence;

    /**
     * Raw ArrayList: element types are not checked, so readers must cast. The list and every
     * element must also be Serializable, or serializing the whole object fails.
     */
    public ArrayList items;

    public String getCartoonId() {
        return cartoonId;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public void setCartoonId(String cartoonId) {
        this.cartoonId = cartoonId;
    }

    public void setItems(ArrayList items) {
        this.items = items;
    }

    public String getUserId() {
        return userId;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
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

    public String getImageTitle() {
        return imageTitle;
    }

    public void setImageTitle(String imageTitle) {
        this.imageTitle = imageTitle;
    }

    public String getImageSubtitle() {
        return imageSubtitle;
    }

    public void setImageSubtitle(String imageSubtitle) {
        this.imageSubtitle = imageSubtitle;
    }

    public int getItemCount() {
        return itemCount;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setDownloadSize(String downloadSize) {
        this.downloadSize = downloadSize;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDownloadSize() {
        return downloadSize;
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

    public void setExtraA(String extraA) {
        this.extraA = extraA;
    }

    public String getAuthorSignature() {
        return authorSignature;
    }

    public void setExtraB(String extraB) {
        this.extraB = extraB;
    }

    public int getSequence() {
        return sequence;
    }

    public void setExtraC(String extraC) {
        this.extraC = extraC;
    }

    public String getExtraA() {
        return extraA;
    }

    public String getExtraB() {
        return extraB;
    }

    public String getExtraC() {
        return extraC;
    }
}
