/*
 * Wraps a server's JSON API for an Android app. Each public method builds a URL with UrlBuilder
 * and sends it in one of two ways: ResponseDecoder.decode fetches by URL alone, while
 * HttpHelper.request also sends form fields or files. Every response is read the same way, with a
 * top-level C holding the result code and D holding the payload. getSessionUser reads the uid and
 * key that login saves in sessionPrefs, and most URLs are built from that user. The list methods
 * turn the shared GA/UA/QA/NW payload into CartoonInfo objects, and some also copy results into
 * CollectDao and into per-item flags in collectPrefs and followPrefs. Failures are logged and
 * turned into null, a partial list or a fallback code; sendReport is the only method that declares
 * a thrown IOException.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ForumApiClient {
    /**
     * Used by the constructor to open the preference files and build the device values, and by
     * getMessageSummary, which opens the spNewNum preferences on every call.
     */
    private Context context;
    private String userAgent;
    /**
     * Holds the login session. login writes uid, key, name, im, sign, intr, city and sex here, and
     * uploadAvatar replaces im. getSessionUser reads only uid and key.
     */
    private SharedPreferences sessionPrefs;
    /**
     * Holds boolean flags named "collect" plus an NW item ID, set to true by both getCollectList
     * and getHistoryList. Neither method clears these flags.
     */
    private SharedPreferences collectPrefs;
    /**
     * Holds boolean flags named with a follow-list entry ID followed by "follow", set by
     * getFollowList.
     */
    private SharedPreferences followPrefs;
    /**
     * Read only by getVersionInfo, which builds its URL from this value.
     */
    private String deviceId;
    /**
     * Local copy of the server lists. getHotList clears its cartoon table, getCollectList replaces
     * its collect table, and getHistoryList replaces its GCollect table.
     */
    private CollectDao localStore;

    public ForumApiClient(Context context) {
        this.context = context;
        userAgent = VersionUtil.getUserAgent(this.context);
        // String concatenation turns whatever getDeviceId returns into a String, so the field is
        // never null; a null result would become the text "null".
        deviceId = "" + VersionUtil.getDeviceId(this.context);
        sessionPrefs = context.getSharedPreferences(PrefKeys.spKey,
                Context.MODE_PRIVATE);
        collectPrefs = context.getSharedPreferences(PrefKeys.spCollect,
                Context.MODE_PRIVATE);
        followPrefs = context.getSharedPreferences(PrefKeys.spFollow,
                Context.MODE_PRIVATE);
        localStore = new CollectDao(context);
    }

    /**
     * Fetches the URL and returns the integer under "C". The result stays 0 when the response is
     * null or empty, when it is not a JSON object, when it has no usable C, or when decode throws.
     * A real code of 0 therefore cannot be told apart from a failure. addCollect, removeCollect
     * and addLike call this and ignore the value.
     */
    private int parseResultCode(String url) {
        int ret = 0;
        try {
            String responseString = ResponseDecoder.decode(url);
            Log.e("response_String", "response_String" + responseString);
            // An empty or null body skips parsing, so the method returns the default 0 without
            // logging an exception.
            if (responseString != null && !responseString.equals("")) {
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(responseString);
                    ret = jsonObject.getInt("C");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Builds a DeviceInfo from the saved uid and key. The uid alone decides the result: it is null
     * before any login has saved one. When a uid is present, the key may still be null if it was
     * never stored.
     */
    public DeviceInfo getSessionUser() {
        DeviceInfo user = new DeviceInfo();
        String uid = sessionPrefs.getString("uid", null);
        String key = sessionPrefs.getString("key", null);
        user.setKey(key);
        user.setUid(uid);
        // Callers pass the result straight to UrlBuilder, so before login they pass null.
        return uid == null ? null : user;
    }

    /**
     * Uploads the file as the multipart field "d" to a URL built from the session user. It returns
     * the server's C code as text, or "1" when the request, the JSON parsing or the read of C
     * throws. The initial empty string is therefore never returned.
     */
    public String uploadAvatar(File file) {
        String url = UrlBuilder.buildAvatarUploadUrl(getSessionUser());
        Map<String, File> fileParams = new HashMap<String, File>();
        fileParams.put("d", file);
        String resultCode = "";
        try {
            String responseString =  HttpHelper.request(url, null, fileParams);
            JSONObject jsonObject = new JSONObject(responseString);
            resultCode = jsonObject.getString("C");
            // Only a C of exactly "0" saves D as the new "im" value, which is the same key that
            // login fills from IM. A failing read of D after C is "0" jumps to the catch and
            // returns "1", and in that case nothing is saved.
            if (resultCode.equals("0")) {
                sessionPrefs.edit()
                        .putString("im", jsonObject.getString("D"))
                        .commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The fallback "1" is indistinguishable from a server code of "1".
            resultCode = "1";
            Log.e("e", "sdf=" + e);
        }
        return resultCode;
    }

    /**
     * Posts to the user-info URL of the session user and returns the C code as text, or "1" if the
     * request or the parsing throws.
     */
    public String updateNickname(String username, String password, String sex,
                                 String city, String sign) {
        String resultCode = "";
        String url = UrlBuilder.buildUserInfoUrl(getSessionUser());
        Map<String, String> stringParams = new HashMap<String, String>();
        // The request body carries only this one field, "n".
        stringParams.put("n", username);
        try {
            String responseString = HttpHelper.request(url, stringParams, null);
            JSONObject jsonObject = new JSONObject(responseString);
            resultCode = jsonObject.getString("C");
        } catch (Exception e) {
            e.printStackTrace();
            resultCode = "1";
        }
        return resultCode;
    }

    /**
     * The payload under "D" holds four arrays: GA, UA, QA and NW. Each NW entry makes one
     * CartoonInfo and points into the others by index: GI into GA, UI into UA, and each number in
     * its optional QI array into QA. Returns null when there is no response, or when D is null or
     * reads as the string "D". A JSONException ends parsing and returns the items built so far, so
     * a short list may be a partial result.
     */
    public ArrayList getHotList(String type) {
        ArrayList<CartoonInfo> list = null;
        String url = UrlBuilder.buildHotUrl(type);
        Log.e("hot", url);
        String responseString = ResponseDecoder.decode(url);
        if (responseString == null) {
            return null;
        }

        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(responseString);
            String dString = jsonObject.getString("D");
            if (dString == null || dString.equals("D") || dString.equals("null")) {
                return null;
            }
            // Runs once D has passed the string checks but before D is read as an object. If D is
            // not an object, or parsing fails later, the cartoon table is left empty and no rows
            // are written back in this method.
            localStore.deleteCartoons();
            list = new ArrayList<CartoonInfo>();
            JSONObject chartObj = jsonObject.getJSONObject("D");
            // All four arrays are required. A missing one throws and returns the empty list
            // created just above.
            JSONArray GAArray = chartObj.getJSONArray("GA");
            JSONArray UAArray = chartObj.getJSONArray("UA");
            JSONArray QAArray = chartObj.getJSONArray("QA");
            JSONArray NWArray = chartObj.getJSONArray("NW");
            // Example: an NW entry with GI 2, UI 0 and QI [1, 3] reads GA[2] and UA[0], then
            // builds two articles, one from QA[1] and one from QA[3].
            for (int i = 0; i < NWArray.length(); i++) {
                JSONObject NWItem = NWArray.getJSONObject(i);
                int GI = NWItem.getInt("GI");
                int UI = NWItem.getInt("UI");
                // An index past the end of GA, UA or QA throws a JSONException. That ends the
                // whole loop, so every later NW entry is lost as well.
                JSONObject GAItem = GAArray.getJSONObject(GI);
                String ID = GAItem.getString("ID");
                String NA = GAItem.getString("NA");
                String IM = GAItem.getString("IM");
                String WU = GAItem.getString("WU");
                String IN = GAItem.getString("IN");
                String FS = GAItem.getString("FS");
                String CO = GAItem.getString("CO");
                JSONObject UAItem = UAArray.getJSONObject(UI);
                String UID = UAItem.getString("ID");
                String UNAME = UAItem.getString("NA");
                String UIM = UAItem.getString("IM");
                String VS = UAItem.getString("VS");
                String nwId = NWItem.getString("ID");
                String nwIM = null;
                int nwIMw = 0;
                int nwIMh = 0;
                // IM is optional. When it is present, IMw and IMh must also be present. When it is
                // absent, the picture URL is null and both sizes are 0.
                if(NWItem.has("IM")){
                    nwIM = NWItem.getString("IM");
                    nwIMw = NWItem.getInt("IMw");
                    nwIMh = NWItem.getInt("IMh");
                }
                // The keys from IMa through tPX have no has() guard, so each NW entry must carry
                // all of them or parsing stops here.
                String nwIMa = NWItem.getString("IMa");
                String nwMG = NWItem.getString("MG");
                String nwDLt = NWItem.getString("DLt");
                String nwDLs = NWItem.getString("DLs");
                String nwTM = NWItem.getString("TM");
                String nwCM = NWItem.getString("CM");
                int nwZA = NWItem.getInt("ZA");
                String tUR = NWItem.getString("tUR");
                String tPR = NWItem.getString("tPR");
                String tPX = NWItem.getString("tPX");
                // A new list is made for each NW entry. It stays empty when QI is absent, so
                // setItems never receives null.
                ArrayList itemList = new ArrayList();
                if(NWItem.has("QI")){
                    JSONArray QIArray = NWItem.getJSONArray("QI");
                    for (int j = 0; j < QIArray.length(); j++) {
                        JSONObject QAItem = QAArray.getJSONObject(QIArray
                                .getInt(j));
                        String qaId = QAItem.getString("ID");
                        String qaNM = QAItem.getString("NM");
                        String qaCM = QAItem.getString("CM");
                        String qaIM = QAItem.getString("IM");
                        String qaFS = QAItem.getString("FS");
                        String qaWU = QAItem.getString("WU");
                        // Each article gets QA's ID as its title, NM as author, CM as date, FS as
                        // tag, IM as url and WU as content. The other three list parsers use the
                        // same mapping.
                        SerializableArticle article = new SerializableArticle();
                        article.setTitle(qaId);
                        article.setAuthor(qaNM);
                        article.setDate(qaCM);
                        article.setTag(qaFS);
                        article.setUrl(qaIM);
                        article.setContent(qaWU);
                        itemList.add(article);
                    }
                }
                // The GA setters do not follow their keys' names; for example, GA's NA goes to
                // userId and its IM to name. getHotList, searchItems,
                // getCollectList and getHistoryList build CartoonInfo from the same layout with
                // the same mapping, so a change here should be made in all four.
                CartoonInfo cartoonInfo = new CartoonInfo();
                cartoonInfo.setCartoonId(ID);
                cartoonInfo.setUserId(NA);
                cartoonInfo.setName(IM);
                cartoonInfo.setHeadImageUrl(WU);
                cartoonInfo.setCategoryId(IN);
                cartoonInfo.setImageUrl(FS);
                cartoonInfo.setImageAlt(CO);
                cartoonInfo.setKey(nwId);
                cartoonInfo.setPictureUrl(nwIM);
                cartoonInfo.setImageWidth(nwIMw);
                cartoonInfo.setImageHeight(nwIMh);
                cartoonInfo.setDownloadUrl(nwIMa);
                cartoonInfo.setTitle(nwMG);
                cartoonInfo.setPageUrl(nwDLs);
                cartoonInfo.setDescriptionUrl(nwDLt);
                cartoonInfo.setDescription(nwTM);
                cartoonInfo.setTagName(nwCM);
                cartoonInfo.setLikeCount(nwZA);
                cartoonInfo.setBuyUrl(tUR);
                cartoonInfo.setPrice(tPR);
                cartoonInfo.setListPrice(tPX);
                cartoonInfo.setItems(itemList);
                cartoonInfo.setAuthorId(UID);
                cartoonInfo.setAuthorName(UNAME);
                cartoonInfo.setAuthorAvatar(UIM);
                cartoonInfo.setAuthorSignature(VS);
                // Items are added in NW order. GA and UA entries can be shared by several NW
                // entries, because they are reached only by index.
                list.add(cartoonInfo);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("e", "" + e);
        }
        return list;
    }

    /**
     * Posts the search text to a URL built from page, type and size, then parses the same
     * GA/UA/QA/NW layout as getHotList. Unlike getHotList, it does not touch localStore.
     */
    public ArrayList searchItems(String page, String type,
                                 String size, String text){
        ArrayList<CartoonInfo> list = null;
        String url = UrlBuilder.buildFindUrl(page, type, size);
        Log.e("search", url);
        Map<String, String> param = new HashMap<String, String>();
        // The search text travels as the form field "d", not inside the URL, so the URL that is
        // logged does not contain it.
        param.put("d", text);
        try {
            String responseString = HttpHelper.request(url, param, null);
            if (responseString == null) {
                return null;
            }
            JSONObject jsonObject = new JSONObject(responseString);
            String dString = jsonObject.getString("D");
            // There is no "null" check here, unlike getHotList. A JSON null D reads as the text
            // "null", passes this test and then fails at getJSONObject, which returns the empty
            // list created just below instead of null.
            if (dString == null || dString.equals("D")) {
                return null;
            }
            list = new ArrayList<CartoonInfo>();
            JSONObject chartObj = jsonObject.getJSONObject("D");
            JSONArray GAArray = chartObj.getJSONArray("GA");
            JSONArray UAArray = chartObj.getJSONArray("UA");
            JSONArray QAArray = chartObj.getJSONArray("QA");
            JSONArray NWArray = chartObj.getJSONArray("NW");
            for (int i = 0; i < NWArray.length(); i++) {
                JSONObject NWItem = NWArray.getJSONObject(i);
                int GI = NWItem.getInt("GI");
                int UI = NWItem.getInt("UI");
                JSONObject GAItem = GAArray.getJSONObject(GI);
                String ID = GAItem.getString("ID");
                String NA = GAItem.getString("NA");
                String IM = GAItem.getString("IM");
                String WU = GAItem.getString("WU");
                String IN = GAItem.getString("IN");
                String FS = GAItem.getString("FS");
                String CO = GAItem.getString("CO");
                JSONObject UAItem = UAArray.getJSONObject(UI);
                String UID = UAItem.getString("ID");
                String UNAME = UAItem.getString("NA");
                String UIM = UAItem.getString("IM");
                String VS = UAItem.getString("VS");
                String nwId = NWItem.getString("ID");
                String nwIM = null;
                int nwIMw = 0;
                int nwIMh = 0;
                if(NWItem.has("IM")){
                    nwIM = NWItem.getString("IM");
                    nwIMw = NWItem.getInt("IMw");
                    nwIMh = NWItem.getInt("IMh");
                }
                String nwIMa = NWItem.getString("IMa");
                String nwMG = NWItem.getString("MG");
                String nwDLt = NWItem.getString("DLt");
                String nwDLs = NWItem.getString("DLs");
                String nwTM = NWItem.getString("TM");
                String nwCM = NWItem.getString("CM");
                int nwZA = NWItem.getInt("ZA");
                String tUR = NWItem.getString("tUR");
                String tPR = NWItem.getString("tPR");
                String tPX = NWItem.getString("tPX");
                ArrayList itemList = new ArrayList();
                if(NWItem.has("QI")){
                    JSONArray QIArray = NWItem.getJSONArray("QI");
                    for (int j = 0; j < QIArray.length(); j++) {
                        JSONObject QAItem = QAArray.getJSONObject(QIArray
                                .getInt(j));
                        String qaId = QAItem.getString("ID");
                        String qaNM = QAItem.getString("NM");
                        String qaCM = QAItem.getString("CM");
                        String qaIM = QAItem.getString("IM");
                        String qaFS = QAItem.getString("FS");
                        String qaWU = QAItem.getString("WU");
                        SerializableArticle article = new SerializableArticle();
                        article.setTitle(qaId);
                        article.setAuthor(qaNM);
                        article.setDate(qaCM);
                        article.setTag(qaFS);
                        article.setUrl(qaIM);
                        article.setContent(qaWU);
                        itemList.add(article);
                    }
                }
                CartoonInfo cartoonInfo = new CartoonInfo();
                cartoonInfo.setCartoonId(ID);
                cartoonInfo.setUserId(NA);
                cartoonInfo.setName(IM);
                cartoonInfo.setHeadImageUrl(WU);
                cartoonInfo.setCategoryId(IN);
                cartoonInfo.setImageUrl(FS);
                cartoonInfo.setImageAlt(CO);
                cartoonInfo.setKey(nwId);
                cartoonInfo.setPictureUrl(nwIM);
                cartoonInfo.setImageWidth(nwIMw);
                cartoonInfo.setImageHeight(nwIMh);
                cartoonInfo.setDownloadUrl(nwIMa);
                cartoonInfo.setTitle(nwMG);
                cartoonInfo.setPageUrl(nwDLs);
                cartoonInfo.setDescriptionUrl(nwDLt);
                cartoonInfo.setDescription(nwTM);
                cartoonInfo.setTagName(nwCM);
                cartoonInfo.setLikeCount(nwZA);
                cartoonInfo.setBuyUrl(tUR);
                cartoonInfo.setPrice(tPR);
                cartoonInfo.setListPrice(tPX);
                cartoonInfo.setItems(itemList);
                cartoonInfo.setAuthorId(UID);
                cartoonInfo.setAuthorName(UNAME);
                cartoonInfo.setAuthorAvatar(UIM);
                cartoonInfo.setAuthorSignature(VS);
                list.add(cartoonInfo);
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("e", "" + e);
        }
        return list;
    }

    /**
     * 获得消息首页动态消息
     */
    public NewNumResult getMessageSummary(String cartoonId, String commentId,
                                          String chatId) {
        // Stays null unless D parses as an object. Only then is it filled from the counts and the
        // two lists.
        NewNumResult newNumResult = null;
        ArrayList<SerializableItem> commentList = null;
        ArrayList<SerializableChat> noticeList = null;
        int messageCount = 0; // 消息数
        int replyCount = 0; // 回复数
        // The session user and the three IDs all go into the URL. A null session user is passed
        // through unchanged.
        String url = UrlBuilder.buildSubjectUrl(
                getSessionUser(), cartoonId, commentId, chatId);
        SharedPreferences spNewNum = context.getSharedPreferences(PrefKeys.spNewNum,
                Context.MODE_PRIVATE);
        String responseString = ResponseDecoder.decode(url);
        try {
            if (responseString != null && !responseString.equals("")) {
                JSONObject jsonObject = new JSONObject(responseString);
                String dString = jsonObject.getString("D");
                // D is read as text and parsed again, so D must hold a JSON object. A JSON null
                // reads as "null" and skips all the work below, returning null without touching
                // spNewNum.
                if (dString != null && !dString.equals("null")) {
                    JSONObject dataObject = new JSONObject(dString);
                    // NW is optional. Without it both counts stay 0, and qc_num and is_qc_num keep
                    // their stored values.
                    if (dataObject.has("NW")) {
                        JSONObject nwObject = dataObject.getJSONObject("NW");
                        messageCount = nwObject.getInt("CT");
                        replyCount = nwObject.getInt("LS");
                        // A new count above 0 raises is_qc_num, so the service announces it once.
                        if (messageCount > 0 && messageCount != spNewNum.getInt("qc_num", 0)) {
                            spNewNum.edit().putBoolean("is_qc_num", true).commit();
                        }
                        // qc_num is overwritten on every response that has NW. Example: stored 3
                        // and CT 5 raises the flag and stores 5; a later CT of 5 leaves the flag
                        // alone; CT 0 stores 0 without raising it.
                        spNewNum.edit().putInt("qc_num", messageCount).commit();
                    }
                    // 评论
                    commentList = new ArrayList<SerializableItem>();
                    if (dataObject.has("NC")) {
                        JSONArray NCArray = dataObject.getJSONArray("NC");
                        for (int i = 0; i < NCArray.length(); i++) {

                            JSONObject NCObject = NCArray.getJSONObject(i);
                            String ID = NCObject.getString("ID");
                            String CT = NCObject.getString("CT");
                            String LS = NCObject.getString("LS");
                            SerializableItem item = new SerializableItem();
                            // CT goes to itemImage, ID to itemName and LS to itemId. Each ID also
                            // gets its own "comment" and "isComment" preference keys.
                            item.setItemImage(CT);
                            item.setItemName(ID);
                            item.setItemId(LS);
                            commentList.add(item);
                            // Each key is committed separately. A JSONException on a later entry
                            // leaves the keys already written in place, while the method still
                            // returns null.
                            spNewNum.edit().putString("comment" + ID, CT)
                                    .commit();
                            spNewNum.edit().putBoolean("isComment" + ID, true)
                                    .commit();
                        }
                    }

                    // 通知
                    noticeList = new ArrayList<SerializableChat>();
                    if (dataObject.has("QC")) {
                        JSONArray QCArray = dataObject.getJSONArray("QC");
                        for (int i = 0; i < QCArray.length(); i++) {

                            JSONObject QCObject = QCArray.getJSONObject(i);
                            String ID = QCObject.getString("ID");
                            String CT = QCObject.getString("CT");
                            String LS = QCObject.getString("LS");
                            // CT goes to count, ID to id and LS to replyCount. The preference keys
                            // follow the pattern used for NC, with the prefix "chat".
                            SerializableChat chat = new SerializableChat();
                            chat.setCount(CT);
                            chat.setId(ID);
                            chat.setReplyCount(LS);
                            noticeList.add(chat);
                            spNewNum.edit().putString("chat" + ID, CT)
                                    .commit();
                            spNewNum.edit().putBoolean("isChat" + ID, true)
                                    .commit();
                        }
                    }

                    // 封装数据
                    newNumResult = new NewNumResult();
                    newNumResult.setMessageCount(messageCount);
                    newNumResult.setReplyCount(replyCount);
                    newNumResult.setCommentList(commentList);
                    newNumResult.setNoticeList(noticeList);
                }
            }
        } catch (JSONException e) {
            Log.e("num_e", "" + e);
            e.printStackTrace();
        }

        return newNumResult;
    }

    /**
     * Fetches one page of items by type, cursor and size. Unlike the other list parsers, each
     * CartoonInfo gets only the NW-level fields and the articles, with no GA or UA data.
     */
    public ArrayList getItemList(String type, String cursor, String size) {
        ArrayList<CartoonInfo> list = null;
        String url = UrlBuilder.buildMessageUrl(type, cursor, size);
        Log.e("aclist", url);
        String responseString = ResponseDecoder.decode(url);
        if (responseString == null) {
            return null;
        }
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(responseString);
            String dString = jsonObject.getString("D");
            // A JSON null D gets past this test and fails at getJSONObject, so the empty list
            // created next is returned.
            if (dString == null || dString.equals("D")) {
                return null;
            }
            list = new ArrayList<CartoonInfo>();
            JSONObject chartObj = jsonObject.getJSONObject("D");
            // read only to check the type, the value is not used
            if(chartObj.has("GA")){
                chartObj.getJSONArray("GA");
            }
            // QA and NW are optional here. A payload without NW returns an empty list, because the
            // loop condition checks NWArray for null.
            JSONArray QAArray = null;
            if(chartObj.has("QA")){
                QAArray = chartObj.getJSONArray("QA");
            }
            JSONArray NWArray = null;
            if(chartObj.has("NW")){
                NWArray = chartObj.getJSONArray("NW");
            }
            for (int i = 0; NWArray != null && i < NWArray.length(); i++) {
                JSONObject NWItem = NWArray.getJSONObject(i);
                // The value is discarded, but the call still requires every NW entry to have a
                // numeric GI. Without one, a JSONException stops parsing.
                NWItem.getInt("GI");
                String nwId = NWItem.getString("ID");
                String nwIM = null;
                int nwIMw = 0;
                int nwIMh = 0;
                if(NWItem.has("IM")){
                    nwIM = NWItem.getString("IM");
                    nwIMw = NWItem.getInt("IMw");
                    nwIMh = NWItem.getInt("IMh");
                }
                String nwIMa = NWItem.getString("IMa");
                String nwMG = NWItem.getString("MG");
                String nwDLt = NWItem.getString("DLt");
                String nwDLs = NWItem.getString("DLs");
                String nwTM = NWItem.getString("TM");
                String nwCM = NWItem.getString("CM");
                int nwZA = NWItem.getInt("ZA");
                String tUR = NWItem.getString("tUR");
                String tPR = NWItem.getString("tPR");
                String tPX = NWItem.getString("tPX");
                ArrayList itemList = new ArrayList();
                if (NWItem.has("QI")) {
                    JSONArray QIArray = NWItem.getJSONArray("QI");
                    for (int j = 0; j < QIArray.length(); j++) {
                        JSONObject QAItem = QAArray.getJSONObject(QIArray
                                .getInt(j));
                        String qaId = QAItem.getString("ID");
                        String qaNM = QAItem.getString("NM");
                        String qaCM = QAItem.getString("CM");
                        String qaIM = QAItem.getString("IM");
                        String qaFS = QAItem.getString("FS");
                        String qaWU = QAItem.getString("WU");
                        SerializableArticle article = new SerializableArticle();
                        article.setTitle(qaId);
                        article.setAuthor(qaNM);
                        article.setDate(qaCM);
                        article.setTag(qaFS);
                        article.setUrl(qaIM);
                        article.setContent(qaWU);
                        itemList.add(article);
                    }
                }
                // Only the key, the NW-level fields and the articles are set here. The cartoon,
                // user and author fields are left as CartoonInfo's defaults.
                CartoonInfo cartoonInfo = new CartoonInfo();
                cartoonInfo.setKey(nwId);
                cartoonInfo.setPictureUrl(nwIM);
                cartoonInfo.setImageWidth(nwIMw);
                cartoonInfo.setImageHeight(nwIMh);
                cartoonInfo.setDownloadUrl(nwIMa);
                cartoonInfo.setTitle(nwMG);
                cartoonInfo.setPageUrl(nwDLs);
                cartoonInfo.setDescriptionUrl(nwDLt);
                cartoonInfo.setDescription(nwTM);
                cartoonInfo.setTagName(nwCM);
                cartoonInfo.setLikeCount(nwZA);
                cartoonInfo.setBuyUrl(tUR);
                cartoonInfo.setPrice(tPR);
                cartoonInfo.setListPrice(tPX);
                cartoonInfo.setItems(itemList);
                list.add(cartoonInfo);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("e", "" + e);
        }
        return list;
    }

    /**
     * 获取版本更新信息
     */
    public PostInfo getVersionInfo() {

        // Stays null on an empty response, on a null D or on any JSONException. It is replaced by
        // the filled info only after parsing has finished.
        PostInfo postInfo = null;
        // The URL is built from the device ID stored by the constructor, not from the session
        // user.
        String url = UrlBuilder.buildVersionUrl(deviceId);
        PostInfo info = new PostInfo();
        String response = ResponseDecoder.decode(url);
        if (response != null && !response.equals("")) {
            JSONObject jsonObject;

            try {
                jsonObject = new JSONObject(response);
                String dValues = jsonObject.getString("D");
                // D must hold a JSON object given as text. A JSON null reads as "null" and returns
                // null.
                if (dValues == null || dValues.equals("null")) {
                    return postInfo;
                }
                JSONObject DJsonObject = new JSONObject(
                        dValues);
                int vrInt = DJsonObject.getInt("VR");
                String NAString = DJsonObject.getString("NA");
                String URString = DJsonObject.getString("UR");
                StringBuilder description = new StringBuilder();
                JSONArray dsArray = DJsonObject.getJSONArray("DS");

                // Numbers the DS lines from 1 and joins them with newlines, with no newline after
                // the last. Example: ["a", "b"] becomes "1.a\n2.b". An empty DS gives the empty
                // string.
                for (int i = 0; i < dsArray.length(); i++) {
                    if (i != dsArray.length() - 1) {
                        description.append((i + 1) + "." + dsArray.getString(i))
                                .append("\n");
                    } else {
                        description.append((i + 1) + "." + dsArray.getString(i));
                    }
                }
                // The setters run only after every field and every DS entry has been read. A
                // JSONException returns null.
                info.setPostId(vrInt);
                info.setTitle(NAString);
                // VR goes to postId, NA to title, UR to content, and the numbered DS text to
                // imageUrl.
                info.setContent(URString);
                info.setImageUrl(description.toString());
            } catch (JSONException e) {
                e.printStackTrace();
                return postInfo;
            }
            postInfo = info;
        }

        return postInfo;
    }

    /**
     * Sends itemId to the fans URL of the session user and discards the result code. collectPrefs
     * is not changed here.
     */
    public void addCollect(String itemId) {
        String url = UrlBuilder.buildFansUrl(getSessionUser(),
                itemId);
        Log.e("courl", url);
        parseResultCode(url);

    }

    /**
     * Posts uid as "u" and token as "t" to a URL built from the current session user. That user
     * is null before the first login. Returns the "C" code, or 0 if the request or parsing fails
     * before "C" is read. The session is saved only when D is present and is not the text "null".
     */
    public int login(String kind, String uid, String token) {

        // The URL is built from kind and whatever session is already saved, so a repeat login can
        // carry the earlier uid and key.
        String url = UrlBuilder.buildKyUrl(
                getSessionUser(), kind);
        Log.e("getkeyUrl", url);
        Map<String, String> param = new HashMap<String, String>();
        param.put("u", uid);
        param.put("t", token);
        int code = 0;
        try {
            String responseString = HttpHelper.request(url, param, null);
            JSONObject jsonObject = new JSONObject(responseString);
            code = jsonObject.getInt("C");
            if (jsonObject.has("D")) {
                String dString = jsonObject.getString("D");
                if (dString != null && !dString.equals("null")) {
                    JSONObject dataObject = jsonObject.getJSONObject("D");
                    String userid = dataObject.getString("ID");
                    String userkey = dataObject.getString("KY");
                    String username = dataObject.getString("NA");
                    String img = dataObject.getString("IM");
                    String sign = dataObject.getString("WU");
                    String intr = dataObject.getString("IN");
                    String sex = dataObject.getString("SX");
                    // The CC and EG values are discarded, but reading them makes both keys
                    // required. A missing one throws before any preference is written, so the
                    // saved session is left unchanged.
                    dataObject.getString("CC");
                    String SP = dataObject.getString("SP");
                    String CY = dataObject.getString("CY");
                    dataObject.getString("EG");
                    // city is SP followed by CY followed by "00". Example: SP "44" and CY "03"
                    // give "440300". An empty SP gives an empty city.
                    String city = "";
                    if (!SP.equals("") && SP != null) {
                        city = SP + CY + "00";
                    } else {
                        city = "";
                    }
                    // Every key gets its own commit. Because all the reads came first, a JSON
                    // error cannot leave a half-written session, though a failed commit still
                    // could.
                    sessionPrefs.edit().putString("uid", userid).commit();
                    sessionPrefs.edit().putString("key", userkey).commit();
                    sessionPrefs.edit().putString("name", username).commit();
                    sessionPrefs.edit().putString("im", img).commit();
                    sessionPrefs.edit().putString("sign", sign).commit();
                    sessionPrefs.edit().putString("intr", intr).commit();
                    sessionPrefs.edit().putString("city", city).commit();
                    // Only the exact lowercase values "male" and "female" map to the two stored
                    // labels. Anything else stores an empty string.
                    if (sex.equals("male")) {
                        sessionPrefs.edit().putString("sex", "男").commit();
                    } else if (sex.equals("female")) {
                        sessionPrefs.edit().putString("sex", "女").commit();
                    } else {
                        sessionPrefs.edit().putString("sex", "").commit();
                    }
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("getKey_e", "" + e);
        }
        return code;
    }

    /**
     * 单用户个人的关注列表
     */
    public ArrayList getFollowList() {

        // Fetches the session user's follow list, where D is a plain array of entries rather than
        // the GA/UA/QA/NW layout.
        String url = UrlBuilder.buildFansListUrl(getSessionUser());
        String responseString = ResponseDecoder.decode(url);
        if (responseString == null) {
            return null;
        }
        JSONObject jsonObject;
        // Created before parsing, so a JSONException returns the entries read so far, and a D that
        // is not an array returns an empty list.
        ArrayList<CartoonSummary> list = new ArrayList<CartoonSummary>();
        try {
            jsonObject = new JSONObject(responseString);
            String dString = jsonObject.getString("D");
            if (dString != null && !dString.equals("null")) {
                JSONArray jsonArray = jsonObject.getJSONArray("D");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject entry = jsonArray.getJSONObject(i);
                    String id = entry.getString("ID");
                    String name = entry.getString("NA");
                    String img = entry.getString("IM");
                    String imgurl = entry.getString("WU");
                    String chapter = entry.getString("IN");
                    String like = entry.getString("FS");
                    String star = entry.getString("CO");
                    // ID goes to uid, NA to name, IM to headImage, WU to cartoonId, IN to
                    // imageUrl, FS to time and CO to description.
                    CartoonSummary item = new CartoonSummary();
                    item.setUid(id);
                    item.setHeadImage(img);
                    item.setName(name);
                    item.setCartoonId(imgurl);
                    item.setImageUrl(chapter);
                    item.setTime(like);
                    item.setDescription(star);
                    list.add(item);
                    // The flags are only ever set to true. IDs that have dropped out of the
                    // server's list keep their old flag.
                    followPrefs.edit().putBoolean(id + "follow", true).commit();
                }
            } else {
                // A D of JSON null returns null, which separates "no data" from an empty list.
                list = null;
            }
        } catch (JSONException e) {
            e.printStackTrace();

        }
        return list;
    }

    /**
     * Sends itemId to the remove URL and discards the result. followPrefs is not changed here.
     */
    public void removeCollect(String itemId) {
        String url = UrlBuilder.buildFansRemoveUrl(getSessionUser(),
                itemId);
        parseResultCode(url);

    }

    /**
     * Fetches the session user's collect list in the GA/UA/QA/NW layout. It replaces the local
     * collect table with the result and marks each item in collectPrefs.
     */
    public ArrayList getCollectList() {
        String url = UrlBuilder.buildFansCountUrl(
                getSessionUser());
        Log.e("collect", url);
        String responseString = ResponseDecoder.decode(url);
        if (responseString == null) {
            return null;
        }
        JSONObject jsonObject;
        ArrayList<CartoonInfo> list = null;
        try {
            jsonObject = new JSONObject(responseString);
            String dString = jsonObject.getString("D");
            // A JSON null D gets past this test, then getJSONObject throws and the empty list
            // created below is returned. The local table stays untouched in that case.
            if (dString != null && !dString.equals("D")) {

                list = new ArrayList<CartoonInfo>();
                JSONObject chartObj = jsonObject.getJSONObject("D");
                JSONArray GAArray = chartObj.getJSONArray("GA");
                JSONArray QAArray = chartObj.getJSONArray("QA");
                JSONArray UAArray = chartObj.getJSONArray("UA");
                JSONArray NWArray = chartObj.getJSONArray("NW");
                // Runs only after all four arrays have been found, so a payload without them
                // leaves the local table as it was. A failure inside the loop leaves only the rows
                // inserted so far.
                localStore.deleteAllCollects();
                for (int i = 0; i < NWArray.length(); i++) {
                    JSONObject NWItem = NWArray.getJSONObject(i);
                    int GI = NWItem.getInt("GI");
                    int UI = NWItem.getInt("UI");
                    JSONObject GAItem = GAArray.getJSONObject(GI);
                    String ID = GAItem.getString("ID");
                    String NA = GAItem.getString("NA");
                    String IM = GAItem.getString("IM");
                    String WU = GAItem.getString("WU");
                    String IN = GAItem.getString("IN");
                    String FS = GAItem.getString("FS");
                    String CO = GAItem.getString("CO");
                    JSONObject UAItem = UAArray.getJSONObject(UI);
                    String UID = UAItem.getString("ID");
                    String UNAME = UAItem.getString("NA");
                    String UIM = UAItem.getString("IM");
                    String VS = UAItem.getString("VS");
                    String nwId = NWItem.getString("ID");
                    String nwIM = null;
                    int nwIMw = 0;
                    int nwIMh = 0;
                    if(NWItem.has("IM")){
                        nwIM = NWItem.getString("IM");
                        nwIMw = NWItem.getInt("IMw");
                        nwIMh = NWItem.getInt("IMh");
                    }
                    String nwIMa = NWItem.getString("IMa");
                    String nwMG = NWItem.getString("MG");
                    String nwDLt = NWItem.getString("DLt");
                    String nwDLs = NWItem.getString("DLs");
                    String nwTM = NWItem.getString("TM");
                    String nwCM = NWItem.getString("CM");
                    int nwZA = NWItem.getInt("ZA");
                    String tUR = NWItem.getString("tUR");
                    String tPR = NWItem.getString("tPR");
                    String tPX = NWItem.getString("tPX");
                    ArrayList itemList = new ArrayList();
                    if (NWItem.has("QI")) {
                        JSONArray QIArray = NWItem.getJSONArray("QI");
                        for (int j = 0; j < QIArray.length(); j++) {
                            JSONObject QAItem = QAArray.getJSONObject(QIArray
                                    .getInt(j));
                            String qaId = QAItem.getString("ID");
                            String qaNM = QAItem.getString("NM");
                            String qaCM = QAItem.getString("CM");
                            String qaIM = QAItem.getString("IM");
                            String qaFS = QAItem.getString("FS");
                            String qaWU = QAItem.getString("WU");
                            SerializableArticle article = new SerializableArticle();
                            article.setTitle(qaId);
                            article.setAuthor(qaNM);
                            article.setDate(qaCM);
                            article.setTag(qaFS);
                            article.setUrl(qaIM);
                            article.setContent(qaWU);
                            itemList.add(article);
                        }
                    }
                    CartoonInfo cartoonInfo = new CartoonInfo();
                    cartoonInfo.setCartoonId(ID);
                    cartoonInfo.setUserId(NA);
                    cartoonInfo.setName(IM);
                    cartoonInfo.setHeadImageUrl(WU);
                    cartoonInfo.setCategoryId(IN);
                    cartoonInfo.setImageUrl(FS);
                    cartoonInfo.setImageAlt(CO);
                    cartoonInfo.setKey(nwId);
                    cartoonInfo.setPictureUrl(nwIM);
                    cartoonInfo.setImageWidth(nwIMw);
                    cartoonInfo.setImageHeight(nwIMh);
                    cartoonInfo.setDownloadUrl(nwIMa);
                    cartoonInfo.setTitle(nwMG);
                    cartoonInfo.setPageUrl(nwDLs);
                    cartoonInfo.setDescriptionUrl(nwDLt);
                    cartoonInfo.setDescription(nwTM);
                    cartoonInfo.setTagName(nwCM);
                    cartoonInfo.setLikeCount(nwZA);
                    cartoonInfo.setBuyUrl(tUR);
                    cartoonInfo.setPrice(tPR);
                    cartoonInfo.setListPrice(tPX);
                    cartoonInfo.setItems(itemList);
                    cartoonInfo.setAuthorId(UID);
                    cartoonInfo.setAuthorName(UNAME);
                    cartoonInfo.setAuthorAvatar(UIM);
                    cartoonInfo.setAuthorSignature(VS);
                    // The flag key is based on the NW item ID (nwId), not the GA cartoon ID. This
                    // is the same key that getHistoryList sets.
                    collectPrefs.edit().putBoolean("collect" + nwId, true)
                            .commit();
                    list.add(cartoonInfo);
                    // 存进数据库里
                    localStore.insertCollect(cartoonInfo);
                }
            } else {
                list = null;
            }

        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("e", "" + e);
        }
        return list;
    }

    /**
     * 举报信息
     */
    public void sendReport(String text) throws IOException {
        // Posts the report text as the form field "d" to a URL built from the session user.
        String url = UrlBuilder.buildFeedbackUrl(getSessionUser());
        Map<String, String> param = new HashMap<String, String>();
        param.put("d", text);
        try {
            // The response is discarded, so only a thrown IOException tells the caller that the
            // report failed.
            HttpHelper.request(url, param, null);
        } catch (IOException e) {
            e.printStackTrace();
            // Logged and then thrown again, so the caller must handle the failure.
            throw e;
        }
    }

    /**
     * 个人用户下的IR信息
     */
    public ArrayList getHistoryList() {

        // Fetches the session user's list from the fans-total URL and parses it like
        // getCollectList. It stores the result through the GCollect calls instead of the collect
        // calls.
        String url = UrlBuilder.buildFansTotalUrl(getSessionUser());
        String responseString = ResponseDecoder.decode(url);
        if (responseString == null) {
            return null;
        }
        JSONObject jsonObject;
        ArrayList<CartoonInfo> list = null;
        try {
            jsonObject = new JSONObject(responseString);
            String dString = jsonObject.getString("D");
            if (dString != null && !dString.equals("D")) {
                list = new ArrayList<CartoonInfo>();
                JSONObject chartObj = jsonObject.getJSONObject("D");
                JSONArray GAArray = chartObj.getJSONArray("GA");
                JSONArray QAArray = chartObj.getJSONArray("QA");
                JSONArray UAArray = chartObj.getJSONArray("UA");
                JSONArray NWArray = chartObj.getJSONArray("NW");
                // Called after all four arrays have been found and before any item is parsed, so
                // the GCollect table then holds only this response's items.
                localStore.deleteAllGCollects();
                for (int i = 0; i < NWArray.length(); i++) {
                    JSONObject NWItem = NWArray.getJSONObject(i);
                    int GI = NWItem.getInt("GI");
                    int UI = NWItem.getInt("UI");
                    JSONObject GAItem = GAArray.getJSONObject(GI);
                    String ID = GAItem.getString("ID");
                    String NA = GAItem.getString("NA");
                    String IM = GAItem.getString("IM");
                    String WU = GAItem.getString("WU");
                    String IN = GAItem.getString("IN");
                    String FS = GAItem.getString("FS");
                    String CO = GAItem.getString("CO");
                    JSONObject UAItem = UAArray.getJSONObject(UI);
                    String UID = UAItem.getString("ID");
                    String UNAME = UAItem.getString("NA");
                    String UIM = UAItem.getString("IM");
                    String VS = UAItem.getString("VS");
                    String nwId = NWItem.getString("ID");
                    String nwIM = null;
                    int nwIMw = 0;
                    int nwIMh = 0;
                    if(NWItem.has("IM")){
                        nwIM = NWItem.getString("IM");
                        nwIMw = NWItem.getInt("IMw");
                        nwIMh = NWItem.getInt("IMh");
                    }
                    String nwIMa = NWItem.getString("IMa");
                    String nwMG = NWItem.getString("MG");
                    String nwDLt = NWItem.getString("DLt");
                    String nwDLs = NWItem.getString("DLs");
                    String nwTM = NWItem.getString("TM");
                    String nwCM = NWItem.getString("CM");
                    int nwZA = NWItem.getInt("ZA");
                    String tUR = NWItem.getString("tUR");
                    String tPR = NWItem.getString("tPR");
                    String tPX = NWItem.getString("tPX");
                    ArrayList itemList = new ArrayList();
                    if (NWItem.has("QI")) {
                        JSONArray QIArray = NWItem.getJSONArray("QI");
                        for (int j = 0; j < QIArray.length(); j++) {
                            JSONObject QAItem = QAArray.getJSONObject(QIArray
                                    .getInt(j));
                            String qaId = QAItem.getString("ID");
                            String qaNM = QAItem.getString("NM");
                            String qaCM = QAItem.getString("CM");
                            String qaIM = QAItem.getString("IM");
                            String qaFS = QAItem.getString("FS");
                            String qaWU = QAItem.getString("WU");
                            SerializableArticle article = new SerializableArticle();
                            article.setTitle(qaId);
                            article.setAuthor(qaNM);
                            article.setDate(qaCM);
                            article.setTag(qaFS);
                            article.setUrl(qaIM);
                            article.setContent(qaWU);
                            itemList.add(article);
                        }
                    }
                    CartoonInfo cartoonInfo = new CartoonInfo();
                    cartoonInfo.setCartoonId(ID);
                    cartoonInfo.setUserId(NA);
                    cartoonInfo.setName(IM);
                    cartoonInfo.setHeadImageUrl(WU);
                    cartoonInfo.setCategoryId(IN);
                    cartoonInfo.setImageUrl(FS);
                    cartoonInfo.setImageAlt(CO);
                    cartoonInfo.setKey(nwId);
                    cartoonInfo.setPictureUrl(nwIM);
                    cartoonInfo.setImageWidth(nwIMw);
                    cartoonInfo.setImageHeight(nwIMh);
                    cartoonInfo.setDownloadUrl(nwIMa);
                    cartoonInfo.setTitle(nwMG);
                    cartoonInfo.setPageUrl(nwDLs);
                    cartoonInfo.setDescriptionUrl(nwDLt);
                    cartoonInfo.setDescription(nwTM);
                    cartoonInfo.setTagName(nwCM);
                    cartoonInfo.setLikeCount(nwZA);
                    cartoonInfo.setBuyUrl(tUR);
                    cartoonInfo.setPrice(tPR);
                    cartoonInfo.setListPrice(tPX);
                    cartoonInfo.setItems(itemList);
                    cartoonInfo.setAuthorId(UID);
                    cartoonInfo.setAuthorName(UNAME);
                    cartoonInfo.setAuthorAvatar(UIM);
                    cartoonInfo.setAuthorSignature(VS);
                    // Uses the same "collect" key prefix as getCollectList. An item from either
                    // list therefore sets the same flag, and neither method can clear it.
                    collectPrefs.edit().putBoolean("collect" + nwId, true)
                            .commit();
                    list.add(cartoonInfo);
                    // 存进数据库里
                    localStore.insertGCollect(cartoonInfo);
                }
            } else {
                list = null;
            }

        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("e", "" + e);
        }
        return list;
    }

    /**
     * Sends itemId to the zan URL and discards the result. collectPrefs is not changed here.
     */
    public void addLike(String itemId) {
        // The URL is built from the session user and itemId. The result code is read by
        // parseResultCode and dropped.
        String url = UrlBuilder.buildZanUrl(
                getSessionUser(), itemId);
        parseResultCode(url);
    }

}
