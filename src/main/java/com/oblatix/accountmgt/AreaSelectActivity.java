/*
 * Lets the user pick an area (a country or region) from a list. Depending on the request code in
 * the launching intent, the choice is returned to the caller, saved to the account, or forwarded
 * to another activity. onCreate reads the mode, wires the adapter, buttons and side index, then
 * starts PullAreaListTask. That task takes the list from the AreaDataSource singleton, renames and
 * filters entries, sorts them and hands them to the adapter. requestCode is shared state read by
 * renderView, the click handlers, onBackPressed and the task callbacks. The activity edits
 * AreaDataSource's cached list in place.
 */
package com.oblatix.accountmgt;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.oblatix.R;
import com.videogo.accountmgt.AreaInfo;
import com.videogo.common.HikAsyncTask;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.main.RootActivity;
import com.videogo.pre.data.user.UserRepository;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.restful.bean.resp.AreaItem;
import com.videogo.widget.WaitDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AreaSelectActivity extends RootActivity {
    private static final String TAG = "AreaSelectActivity";

    /**
     * {@link android.content.Intent} 传递参数名称常量类
     */
    public interface EXTRA_KEY {
        /**
         * Selects the screen mode; it holds one of the four request constants below, and a missing
         * extra means REGIONNUM_REQUEST.
         */
        String REQUEST_CODE = "requestCode";
        /**
         * Read only by UpdateAreaTask, as the token passed to UserRepository.saveArea.
         */
        String TEMP_TOKEN = "tempToken";
        /**
         * Key for the chosen AreaItem in both the result intent and the forward intent.
         */
        String AREAITEM = "areaItem";
        String USER_TYPE = "user_type";
        /**
         * A Class passed as a Serializable extra; goToAppointedActivity starts it when it is
         * present.
         */
        String FORWARD_CLASS = "forwardClass";
    }

    /**
     * Mode values compared against requestCode; launch and launchForceRequest also pass them as
     * the startActivityForResult request code, so the caller's onActivityResult sees the same
     * number.
     */
    public static int REGISTER_REQUEST = 1;
    public static int FORCE_REQUEST = 2;
    public static int REGIONNUM_REQUEST = 3;//区域码
    public static int LOGIN_REQUEST = 4;

    /**
     * 从地域列表中移除的国家
     */
    private String[] standAlongCountries = new String[]{"Iran", "Cuba", "North Korea", "Sudan", "Syria", "Crimea"};

    /**
     * 台湾国家名称
     */
    private String TAIWAN = "Taiwan";
    /**
     * 中国台湾国家名称
     */
    private String TAIWAN_CHINA = "Taiwan(China)";

    private ListView areaList;
    private AreaListAdapter areaAdapter;
    private Button cancelBtn;
    private Button completeBtn;
    private TextView title;

    private AreaItem mAreaItem;
    private TextView unModifiableTv;
    private List<String> mProviders;

    /**
     * This default matters only when getIntent() is null; otherwise onCreate replaces it.
     */
    private int requestCode = FORCE_REQUEST;

    private Class<?> forwardClass = null;

    /**
     * Integer.MAX_VALUE marks that no user type was passed; goToAppointedActivity forwards the
     * value only when it differs.
     */
    private int userType = Integer.MAX_VALUE;
    private View emptyView;
    private View unModifiableArea;
    private TextView areaRetry;

    /**
     * Index strip bound to areaList and indexText in onCreate; every completed list pull makes it
     * visible.
     */
    private SideBar sideBar;
    private TextView indexText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.area_select);
        areaList = (ListView) this.findViewById(R.id.area_list);
        cancelBtn = (Button) this.findViewById(R.id.area_cancel_btn);
        completeBtn = (Button) this.findViewById(R.id.area_complete_btn);
        title = (TextView) this.findViewById(R.id.area_tv);
        unModifiableTv = (TextView) this.findViewById(R.id.unModifiableTv);
        //从intent获取请求码、跳转类和用户类型
        if (getIntent() != null) {
            requestCode = getIntent().getIntExtra(EXTRA_KEY.REQUEST_CODE, REGIONNUM_REQUEST);
            forwardClass = (Class<?>) getIntent().getSerializableExtra(EXTRA_KEY.FORWARD_CLASS);
            userType = getIntent().getIntExtra(EXTRA_KEY.USER_TYPE, Integer.MAX_VALUE);
        }

        // The adapter receives the mode at construction, before any data; setList fills it later.
        areaAdapter = new AreaListAdapter(requestCode);
        areaList.setAdapter(areaAdapter);
        emptyView = findViewById(R.id.areaEmptyView);
        unModifiableArea = findViewById(R.id.unModifiableArea);
        areaRetry = (TextView) findViewById(R.id.areaRetry);
        areaRetry.setOnClickListener(new View.OnClickListener() {
            //点击重新拉取一遍
            @Override
            public void onClick(View v) {
                // Stays disabled until the task's onPostExecute or onCancelled re-enables it, so
                // repeated taps do not start overlapping pulls.
                areaRetry.setClickable(false);
                new PullAreaListTask().execute();
            }
        });

        areaList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                ((AreaListAdapter) parent.getAdapter()).checkPosition(pos);
                // In region-number mode a tap is final, and the checked item is returned at once.
                // Other modes only mark the row and wait for the complete button.
                if (requestCode == REGIONNUM_REQUEST) {
                    sendResult();
                }
            }

        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        completeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no row checked, the user is prompted and the screen stays open in every
                // mode.
                if (areaAdapter.getCheckItem() == null) {
                    showToast(R.string.account_area_choose_toast);
                    return;
                }
                // FORCE_REQUEST saves the area on the server and LOGIN_REQUEST returns it to the
                // caller. Every other mode, such as REGISTER_REQUEST, forwards it to forwardClass.
                if (requestCode == FORCE_REQUEST) {
                    new UpdateAreaTask().execute(areaAdapter.getCheckItem());
                } else if (requestCode == LOGIN_REQUEST) {
                    sendResult();
                } else {
                    goToAppointedActivity(areaAdapter.getCheckItem());
                }
            }
        });

        sideBar = (SideBar) findViewById(R.id.areaSelectSideBar);
        indexText = (TextView) findViewById(R.id.indexText);
        sideBar.setTextView(indexText);
        sideBar.setListView(areaList);
        // renderView runs before the pull, so the buttons and title already match the mode while
        // the wait dialog shows.
        renderView();
        new PullAreaListTask().execute();
    }

    /**
     * @description 根据forwardClass跳入到指定的界面
     */
    private void goToAppointedActivity(AreaItem item) {
        // When forwardClass is null, nothing is started, but the activity still finishes without
        // setting a result.
        if (forwardClass != null) {
            Intent intent = new Intent(this, forwardClass);
            // The OAuth extra from the launching intent is copied through unchanged, and it is
            // null if it was never set.
            intent.putExtra("com.homeLifeCam.EXTRA_LOGIN_OAUTH",
                    getIntent().getStringExtra("com.homeLifeCam.EXTRA_LOGIN_OAUTH"));
            intent.putExtra(EXTRA_KEY.AREAITEM, item);
            if (userType != Integer.MAX_VALUE) {
                Bundle bundle = new Bundle();
                bundle.putInt(EXTRA_KEY.USER_TYPE, userType);
                intent.putExtras(bundle);
            }
            startActivity(intent);
        }
        finish();
    }

    /**
     * 根据请求码设置界面控件的显示
     */
    private void renderView() {
        // FORCE_REQUEST only hides cancel, keeping the layout's title and unmodifiable-area
        // notice; a code matching no branch leaves every layout default.
        if (requestCode == FORCE_REQUEST) {
            cancelBtn.setVisibility(View.INVISIBLE);
        } else if (requestCode == REGISTER_REQUEST) {
            cancelBtn.setVisibility(View.VISIBLE);
            completeBtn.setVisibility(View.VISIBLE);
            title.setText(R.string.account_area_txt);
            unModifiableArea.setVisibility(View.GONE);
        } else if (requestCode == LOGIN_REQUEST) {
            unModifiableArea.setVisibility(View.GONE);
        } else if (requestCode == REGIONNUM_REQUEST) {
            cancelBtn.setVisibility(View.VISIBLE);
            completeBtn.setVisibility(View.INVISIBLE);
            title.setText(R.string.account_regionNum_txt);
            unModifiableArea.setVisibility(View.GONE);
        }
    }

    /**
     * @description 返回数据给请求页面
     */
    private void sendResult() {
        // With a checked item the caller gets RESULT_OK plus the AreaItem; otherwise it gets
        // RESULT_CANCELED. Either way the screen closes.
        if (areaAdapter.getCheckItem() != null) {
            Intent intent = new Intent();
            intent.putExtra(EXTRA_KEY.AREAITEM, areaAdapter.getCheckItem());
            setResult(RESULT_OK, intent);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        //FORCE_REQUEST的时候禁用回退键
        if (requestCode == FORCE_REQUEST) {
            // Forced selection: back only shows the prompt and never closes the screen, so the
            // user must save an area through UpdateAreaTask.
            showToast(R.string.account_area_choose_toast);
        } else if (requestCode == REGIONNUM_REQUEST) {
            super.onBackPressed();
        } else if (requestCode == LOGIN_REQUEST) {
            // Closes without calling setResult, unlike the confirmation dialog below, which sets
            // RESULT_CANCELED explicitly.
            finish();
        } else {
            //弹窗提醒是否放弃
            new AlertDialog.Builder(AreaSelectActivity.this)
                    .setTitle(R.string.register_abort_dialog_title)
                    .setMessage(R.string.account_confirm_cancel_choose)
                    .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Only the positive button gets here; the negative button just
                            // dismisses the dialog and leaves the selection open.
                            setResult(RESULT_CANCELED);
                            finish();
                        }
                    })
                    .setNegativeButton(R.string.cancel, null)
                    .create().show();
        }
    }

    public static void launchForceRequest(Context context, String tempToken) {
        // The context must be an Activity because it is cast to one to start for a result;
        // FORCE_REQUEST serves as both the mode extra and the request code.
        Intent intent = new Intent(context, AreaSelectActivity.class);
        intent.putExtra(AreaSelectActivity.EXTRA_KEY.REQUEST_CODE, AreaSelectActivity.FORCE_REQUEST);
        intent.putExtra(AreaSelectActivity.EXTRA_KEY.TEMP_TOKEN, tempToken);
        ((Activity) context).startActivityForResult(intent, AreaSelectActivity.FORCE_REQUEST);
    }

    /**
     * Any of the four mode constants may be passed, and it becomes both the intent extra and the
     * result request code; no temporary token is attached.
     */
    public static void launch(Context context, int requestCode) {
        Intent intent = new Intent(context, AreaSelectActivity.class);
        intent.putExtra(AreaSelectActivity.EXTRA_KEY.REQUEST_CODE, requestCode);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 更新地域的更新任务
     */
    class UpdateAreaTask extends HikAsyncTask<AreaItem, Void, Boolean> {

        private WaitDialog dialog = new WaitDialog(AreaSelectActivity.this);
        /**
         * Keeps Integer.MIN_VALUE unless saveArea throws, so a plain false result, or a call with
         * no item, reaches the default branch of handleUpdateFaile.
         */
        private int errCode = Integer.MIN_VALUE;

        private UpdateAreaTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            dialog.show();
        }

        @Override
        protected Boolean doInBackground(AreaItem... params) {
            boolean result = false;
            if (params.length != 0) {
                AreaItem item = params[0];
                try {
                    // The token comes from the launching intent's TEMP_TOKEN extra, set by
                    // launchForceRequest. Only the item's id is sent, and remote() yields the
                    // success flag.
                    result = UserRepository.saveArea(AreaSelectActivity.this.getIntent().getStringExtra(EXTRA_KEY.TEMP_TOKEN), item.getId()).remote();
                } catch (VideoGoNetSDKException exception) {
                    exception.printStackTrace();
                    errCode = exception.getErrorCode();
                    result = false;
                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            dialog.dismiss();
            // On success the activity closes without setting a result. On failure it stays open,
            // so the user can retry through the complete button.
            if (aBoolean) {
                finish();
            } else {
                //根据返回的code值进行不同错误提示
                handleUpdateFaile(errCode);
            }
        }

        /**
         * Chooses the message by error code and passes the code to each string as a format
         * argument; for example, Integer.MIN_VALUE falls through to the retry message.
         */
        private void handleUpdateFaile(int errCode) {
            switch (errCode) {
                case 99991:
                    showToast(R.string.account_area_failed_network, errCode);
                    break;
                case VideoGoNetSDKException.VIDEOGONETSDK_NETWORK_ERROR:
                    showToast(R.string.account_area_failed_server, errCode);
                    break;
                default:
                    showToast(R.string.account_area_failed_retry, errCode);
                    break;
            }
        }

    }

    private String parseResponse(String response) throws Exception {

        // Returns formatted_address of the last element of results. A non-OK status or a missing
        // results array yields the location_fail string. An empty array makes getJSONObject(-1)
        // throw, and that exception reaches the caller, as malformed JSON does.
        JSONObject obj = new JSONObject(response);
        JSONArray resultArray;
        if (TextUtils.equals("OK", obj.optString("status"))) {
            resultArray = obj.optJSONArray("results");
            if (resultArray != null) {
                JSONObject result = resultArray.getJSONObject(resultArray.length() - 1);
                return result.optString("formatted_address");
            }
        }

        return getString(R.string.location_fail);
    }

    /**
     * @DESC 地域列表拉取任务
     */
    class PullAreaListTask extends HikAsyncTask<Void, Void, List<AreaItem>> {

        private WaitDialog dialog = new WaitDialog(AreaSelectActivity.this);

        private PullAreaListTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            dialog.show();
            // Also disabled here, so the pull started from onCreate blocks retries as well.
            areaRetry.setClickable(false);
        }

        @Override
        protected List<AreaItem> doInBackground(Void... params) {
            // The first getInstance call builds the singleton, which already fetches the list;
            // getAreas then fetches again only if that cache is still empty.
            return AreaDataSource.getInstance(AreaSelectActivity.this).getAreas(AreaSelectActivity.this);
        }

        @Override
        protected void onPostExecute(List<AreaItem> areaItems) {
            super.onPostExecute(areaItems);
            // The cast relies on getAreas returning its ArrayList field. This is the cached list
            // itself, so the renames and removals below also change what AreaDataSource hands out
            // on later pulls.
            ArrayList<AreaItem> realList = (ArrayList<AreaItem>) areaItems;
            areaAdapter.setList(realList);
            // An empty list falls back to the countris resource array, which gives names only,
            // without ids or telephone codes.
            if (areaItems.size() == 0) {
                //没有拉取到数据时展示默认数据
                String[] array = getResources().getStringArray(R.array.countris);
                // Arrays.asList is backed by the array, so sorting asList also reorders array, and
                // array[i] below reads the sorted names; for example, {"b", "A"} becomes {"A",
                // "b"}.
                List<String> asList = Arrays.asList(array);
                Collections.sort(asList, new Comparator<String>() {
                    @Override
                    public int compare(String o1, String o2) {
                        return o1.compareToIgnoreCase(o2);
                    }
                });
                ArrayList<AreaItem> defaultlist = new ArrayList<AreaItem>();
                for (int i = 0; i < asList.size(); i++) {
                    AreaItem item = new AreaItem();
                    item.setName(array[i]);
                    defaultlist.add(item);
                }
                areaAdapter.setList(defaultlist);
            } else {
                for (int i = 0; i < realList.size(); i++) {
                    String name = realList.get(i).getName();
                    //若有台湾，则修改为中国台湾
                    if (TextUtils.equals(name, TAIWAN)) {
                        // The rename happens before the removal check, which still compares the
                        // old value held in name.
                        realList.get(i).setName(TAIWAN_CHINA);
                    }
                    // Example: with [Chile, Cuba, Cyprus], Cuba at i=1 is removed, i drops to 0,
                    // and the loop's increment moves it back to 1, which is now Cyprus.
                    for (int j = 0; j < standAlongCountries.length; j++) {
                        if (TextUtils.equals(name, standAlongCountries[j])) {
                            //移除并结束内层循环，下标回退以免跳过下一项
                            realList.remove(i);
                            i--;
                            break;
                        }
                    }
                }
                //更新排序
                Collections.sort(realList, new Comparator<AreaItem>() {
                    // Compares full names case-insensitively, unlike AreaDataSource's first-letter
                    // order, so "Chad" now precedes "Chile" whatever order they were fetched in.
                    @Override
                    public int compare(AreaItem lhs, AreaItem rhs) {
                        return lhs.getName().compareToIgnoreCase(rhs.getName());
                    }
                });
            }
            // The notice and side bar are first shown for every mode. The notice is then hidden
            // for region-number, login and register, so only FORCE_REQUEST or an unmatched code
            // keeps it.
            unModifiableArea.setVisibility(View.VISIBLE);
            sideBar.setVisibility(View.VISIBLE);
            if (requestCode == REGIONNUM_REQUEST) {
                unModifiableArea.setVisibility(View.GONE);
                sideBar.setVisibility(View.VISIBLE);
            } else if (requestCode == LOGIN_REQUEST) {
                unModifiableArea.setVisibility(View.GONE);
            } else if (requestCode == REGISTER_REQUEST) {
                unModifiableArea.setVisibility(View.GONE);
            }
            // The adapter already holds this list through setList; the refresh makes the in-place
            // renames, removals and sort visible.
            areaAdapter.notifyDataSetChanged();
            dialog.dismiss();
            // Re-enables retry only after the list is rendered, pairing with the disable in
            // onPreExecute.
            areaRetry.setClickable(true);
        }

        @Override
        public void onCancelled() {
            // On cancel the list is left unchanged; only the dialog closes and retry is allowed
            // again.
            super.onCancelled();
            dialog.cancel();
            areaRetry.setClickable(true);
        }

    }

    /**
     * DESC 地域选择增加数据保存的控制类
     */
    public static class AreaDataSource {
        /**
         * Process-wide cache whose list is returned by reference, so callers and the cache share
         * one list object.
         */
        private static AreaDataSource instance;

        //保存的地域数据
        private List<AreaItem> areas = new ArrayList<AreaItem>();

        /**
         * Fetches and prepares the list once, at construction. An exception leaves any entries
         * added so far in place, and getAreas keeps them because it only fetches again when the
         * list is empty.
         */
        private AreaDataSource(Context context) {
            try {
                List<AreaInfo> netInfo = VideoGoNetSDK.getInstance().getAreaList();
                if (netInfo != null) {
                    for (int i = 0; i < netInfo.size(); i++) {
                        AreaInfo item = netInfo.get(i);
                        AreaItem oItem = new AreaItem();
                        // A null entry still adds a blank AreaItem, with no id, name or telephone
                        // code.
                        if (item != null) {
                            oItem.setId(item.id);
                            oItem.setName(item.name);
                            oItem.setTelephoneCode(String.valueOf(item.telephoneCode));
                        }
                        areas.add(oItem);
                    }
                }
                //按首字母排序名称
                Collections.sort(areas, new Comparator<AreaItem>() {
                    // Orders by the upper-cased first letter only. Collections.sort is stable, so
                    // names sharing a first letter keep their fetched order; for example, "chile"
                    // and "Canada" compare equal and stay as fetched.
                    @Override
                    public int compare(AreaItem item, AreaItem t1) {
                        return item.getName().substring(0, 1).toUpperCase().compareTo(t1.getName().substring(0, 1).toUpperCase());
                    }

                });
                // Each CountryCodes entry is comma-separated. The first field is matched against
                // the stored telephone code, and the second becomes the Android display name.
                // Every area is checked against every entry, so a code shared by several areas
                // names all of them.
                String[] countryCodes = context.getResources().getStringArray(R.array.CountryCodes);
                for (int i = 0; i < countryCodes.length; i++) {
                    String[] codeArray = countryCodes[i].split(",");
                    for (int j = 0; j < areas.size(); j++) {
                        AreaItem areaItem = areas.get(j);
                        //拿到对应的telecode
                        if (areaItem.getTelephoneCode().equals(codeArray[0])) {
                            //android默认的国家显示名称
                            areaItem.setAndroidName(codeArray[1]);
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //获取DataSource的双重检索机制考虑多线程同步
        public static AreaDataSource getInstance(Context context) {
            // Double-checked locking: the outer check skips the lock once the instance exists, and
            // the inner check stops two threads that both saw null from building two instances.
            // Only the first caller's Context is ever used.
            if (instance == null) {
                synchronized (AreaDataSource.class) {
                    if (instance == null) {
                        instance = new AreaDataSource(context);
                    }
                }
            }
            return instance;
        }

        /**
         * Repeats the constructor's fetch, sort and name mapping only while the list is empty; a
         * non-empty list, including one edited by PullAreaListTask, is returned as it is. The
         * Context is used only to read CountryCodes.
         */
        public List<AreaItem> getAreas(Context context) {
            //缓存没有数据的时候才去获取，节省资源
            if (areas != null && areas.size() == 0) {
                try {
                    List<AreaInfo> netInfo = VideoGoNetSDK.getInstance().getAreaList();
                    if (netInfo != null) {
                        for (int i = 0; i < netInfo.size(); i++) {
                            AreaInfo item = netInfo.get(i);
                            AreaItem oItem = new AreaItem();
                            if (item != null) {
                                oItem.setId(item.id);
                                oItem.setName(item.name);
                                oItem.setTelephoneCode(String.valueOf(item.telephoneCode));
                            }
                            areas.add(oItem);
                        }
                    }
                    //按首字母排序名称
                    Collections.sort(areas, new Comparator<AreaItem>() {
                        @Override
                        public int compare(AreaItem item, AreaItem t1) {
                            return item.getName().substring(0, 1).toUpperCase().compareTo(t1.getName().substring(0, 1).toUpperCase());
                        }
                    });

                    String[] countryCodes = context.getResources().getStringArray(R.array.CountryCodes);
                    for (int i = 0; i < countryCodes.length; i++) {
                        String[] codeArray = countryCodes[i].split(",");
                        for (int j = 0; j < areas.size(); j++) {
                            AreaItem areaItem = areas.get(j);
                            //拿到对应的telecode
                            if (areaItem.getTelephoneCode().equals(codeArray[0])) {
                                //android默认的国家显示名称
                                areaItem.setAndroidName(codeArray[1]);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A half-built cache is dropped, so the next call fetches again.
                    areas.clear();
                }
            }
            return areas;
        }

        /**
         * Replaces the cached list reference, so later getAreas calls return the given list; a
         * null list makes getAreas return null.
         */
        public void setAreas(List<AreaItem> areas) {
            this.areas = areas;
        }

        /**
         * Empties the cache in place, so the next getAreas call fetches again; anyone holding the
         * same list sees it emptied too.
         */
        public void clear() {
            this.areas.clear();
        }
    }

}
