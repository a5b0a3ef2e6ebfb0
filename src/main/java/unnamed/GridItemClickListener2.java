/*
 * Handles taps on the phone photo grid, using Phone_photo's static image list and selection flags.
 * In avatar mode it records the path, sets PhotoPickState.isReady, clears GlobalState.isReady and
 * finishes the folder screen and this one. Otherwise it toggles the index's flag and the path in
 * the shared selection, then refreshes the count and the grid.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.leon.lovers_tao.activity.Phone_photo;
import com.leon.lovers_tao.activity.Photo;

/**
 * Picking an avatar (GlobalState.isReady) takes the tapped image and closes both photo screens;
 * otherwise a tap marks or unmarks the image and the count is shown.
 */
public class GridItemClickListener2 implements AdapterView.OnItemClickListener {
    final Phone_photo activity;

    public GridItemClickListener2(Phone_photo activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String path = (String) Phone_photo.imageList.get(position);
        if (GlobalState.isReady) {
            GlobalState.pickedImagePath = path;
            PhotoPickState.isReady = true;
            // Cleared so that later taps mark images instead of picking one.
            GlobalState.isReady = false;
            if (Photo.activity != null) {
                Photo.activity.finish();
            }
            activity.finish();
            return;
        }
        // A flag of 1 means the image is marked; anything else counts as unmarked.
        if (Phone_photo.selectedIndexes[position] == 1) {
            Phone_photo.selectedIndexes[position] = 0;
            GlobalState.selectedImages.remove(path);
        } else {
            Phone_photo.selectedIndexes[position] = 1;
            GlobalState.selectedImages.add(path);
        }
        Phone_photo.getSizeText(activity).setText(String.valueOf(GlobalState.selectedImages.size()));
        Phone_photo.getGridAdapter(activity).notifyDataSetChanged();
    }
}
