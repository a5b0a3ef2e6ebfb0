/*
 * Downloads the item's description HTML off the main thread and renders it into the fragment's
 * descriptionText, with inline images through CachedImageGetter and img tags through
 * ImgTagHandler. doInBackground and onPostExecute only hand off to fetchDescription and
 * showDescription. A null result starts a fresh task until the fragment's retryCount reaches 3,
 * and after that an error message replaces the text. Both final outcomes hide the fragment's
 * loadingBar.
 */
package unnamed;

import android.os.AsyncTask;
import android.text.Html;
import android.view.View;

class DescriptionLoadTask extends AsyncTask<String, Void, String> {
    final ProductDetailFragment fragment;

    DescriptionLoadTask(ProductDetailFragment fragment) {
        super();
        this.fragment = fragment;
    }

    /**
     * The params are never read, because the URL always comes from the fragment's itemInfo.
     * Whatever string is passed to execute does not matter.
     */
    protected String fetchDescription(String... params) {
        String html = ResponseDecoder.decode(fragment.itemInfo.getDescriptionUrl());
        return html;
    }

    protected void showDescription(String html) {
        super.onPostExecute(html);
        // A page removed from its pager before the description arrived has nowhere to show it.
        if (fragment.getActivity() == null) {
            return;
        }
        if (html != null) {
            fragment.description = Html.fromHtml(html, new CachedImageGetter(fragment.getActivity(),
                    fragment.descriptionText), new ImgTagHandler(fragment.getActivity()));

            fragment.descriptionText.setText(fragment.description);
            fragment.loadingBar.setVisibility(View.GONE);
        } else {
            // Example: from 0, three null results start three more tasks, and the fourth null,
            // with retryCount at 3, shows the error. The count lives on the fragment and is shared
            // by every task made for it.
            if (fragment.retryCount < 3) {
                fragment.retryCount++;
                DescriptionLoadTask loadTask = new DescriptionLoadTask(fragment);
                loadTask.execute("");
            } else {
                fragment.descriptionText.setText("坑爹的，请求出错，请稍后再试");
                fragment.loadingBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected String doInBackground(String... arg0) {
        return fetchDescription(arg0);
    }

    @Override
    protected void onPostExecute(String html) {
        showDescription(html);
    }
}
