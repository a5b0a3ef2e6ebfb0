package unnamed;

import android.content.Intent;
import android.view.View;

import com.leon.lovers_tao.activity.Phone_photo;
import com.leon.lovers_tao.activity.Photo;

import java.util.ArrayList;

/**
 * Opens Phone_photo on the tapped folder's images ("data") under its name ("name"). The folder
 * is the row's tag.
 */
public class FolderClickListener implements View.OnClickListener {
    final Photo photo;
    final String name;

    public FolderClickListener(Photo photo, String name) {
        this.photo = photo;
        this.name = name;
    }

    @Override
    public void onClick(View view) {
        MenuItem folder = (MenuItem) view.getTag();
        Intent intent = new Intent(photo, Phone_photo.class);
        intent.putStringArrayListExtra("data", new ArrayList<String>(folder.children));
        intent.putExtra("name", name);
        photo.startActivity(intent);
    }
}
