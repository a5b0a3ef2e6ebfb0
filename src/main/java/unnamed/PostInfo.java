/*
 * Holds one post's id, title, content and image URL, each with a plain getter and setter; postId
 * reads 0 when unset and the Strings read null.
 */
package unnamed;

public class PostInfo {
	// 帖子ID
	public int postId;
	// 帖子标题
	public String title;

	// 帖子内容
	public String content;

	public int getPostId() {
		return postId;
	}

	public void setPostId(int postId) {
		this.postId = postId;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getContent() {
		return content;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	public String imageUrl;
	
}
