/*
 * A menu entry with a title, an icon, a count marker and a list of child entries.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;

public class MenuItem {
	public String title; // 标题
	public Drawable icon; // 图标
	public int count = 0; // 标记
	public ArrayList children = new ArrayList();
}
