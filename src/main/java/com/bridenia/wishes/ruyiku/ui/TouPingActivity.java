/*
 * Lists UPnP devices and, when one is tapped, sends it the URL from the launching intent's url
 * extra. A DeviceRegistryListener built around handler feeds device events into deviceDisplayList,
 * which the adapter shows in the list view. A tap builds a MediaControlBiz and a MediaEventBiz for
 * that device, both given rendererHandler, which rewrites the status text. ivToupingguanbi stops
 * playback and reopens the list. The listener is added in initView and removed in onDestroy.
 */
package com.bridenia.wishes.ruyiku.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dongao.dlna.DLNALibrary;
import com.dongao.dlna.moduls.avtransport.bll.MediaControlBiz;
import com.dongao.dlna.moduls.avtransport.bll.MediaEventBiz;
import com.dongao.dlna.moduls.avtransport.bll.RealtimeUpdatePositionInfo;
import com.dongao.dlna.moduls.searchdevice.entity.DeviceDisplay;
import com.dongao.dlna.moduls.searchdevice.listener.DeviceRegistryListener;
import com.dongao.dlna.upnp.UpnpServiceBiz;
import com.bridenia.wishes.R;
import com.bridenia.wishes.ruyiku.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.fourthline.cling.model.meta.Device;

public class TouPingActivity extends BaseActivity {

    ImageView ivGuanbi;
    ImageView ivToupingguanbi;
    ImageView ivToupingshuaxin;
    TextView tvTouping;
    ListView listview;
    private UpnpServiceBiz mUpnpServiceBiz;
    private DeviceRegistryListener mListener;
    /**
     * The adapter keeps no copy of its data and reads deviceDisplayList on every call, so each
     * change to the list is followed by notifyDataSetChanged.
     */
    private Adapter adapter = new Adapter();
    List<DeviceDisplay> deviceDisplayList = new ArrayList<DeviceDisplay>();
    private long mId;
    private boolean currentMute;
    private RealtimeUpdatePositionInfo realtimeUpdate;
    protected MediaControlBiz controlBiz;
    private MediaEventBiz eventBiz;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setAndroidNativeLightStatusBar(true);
        setContentView(R.layout.activity_tou_ping);
        // The binding searches the window's decor view, which holds the layout only after
        // setContentView, so that call has to come first.
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void loadData() {

    }

    @Override
    protected void onDestroy() {
        // The service keeps its listeners; this one would hold the closed screen through handler.
        mUpnpServiceBiz.removeListener(mListener);
        super.onDestroy();
    }

    /**
     * initView uses the bound view fields right away, so it must run after ButterKnife.bind in
     * onCreate.
     */
    @Override
    protected void initView() {
        mUpnpServiceBiz = UpnpServiceBiz.newInstance();
        // onDestroy removes this same listener instance, which is why it is kept in a field.
        mListener = new DeviceRegistryListener(handler);
        mUpnpServiceBiz.addListener(mListener);

        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes deviceDisplayList directly, which matches the rows because
                // getView reads the same list at the same position.
                DeviceDisplay deviceDisplay = deviceDisplayList.get(position);
                // The device is stored in the shared DLNALibrary instance and read back from it,
                // so both new objects target what the library now holds.
                DLNALibrary.getInstance().setDeviceDisplay(deviceDisplay);
                Device device = DLNALibrary.getInstance().getDeviceDisplay().getDevice();
                // Each selection resets the id and mute state and builds new control and event
                // objects. Both report back through rendererHandler.
                mId = 0;
                currentMute = false;
                controlBiz = new MediaControlBiz(device, rendererHandler, mId);
                eventBiz = new MediaEventBiz(device, rendererHandler);

                eventBiz.addRenderingEvent();
                eventBiz.addAVTransportEvent();
                // If the intent has no url extra, getStringExtra gives null, and setPlayUri
                // receives that null.
                controlBiz.setPlayUri(getIntent().getStringExtra("url"));
                ivToupingguanbi.setVisibility(View.VISIBLE);
                tvTouping.setText("\u0f56\u0f62\u0f99\u0f53\u0f0b\u0f66\u0fa4\u0fb2\u0f7c\u0f0b\u0f56\u0fb1\u0f7a\u0f51\u0f0b\u0f56\u0f5e\u0f72\u0f53\u0f0b\u0f54\u0f0d");
                // While casting, the list and the ivToupingshuaxin button are disabled, so no
                // other device can be picked; the ivToupingguanbi handler turns them back on.
                listview.setEnabled(false);
                ivToupingshuaxin.setEnabled(false);
            }
        });
        ivToupingguanbi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before any device has been chosen, controlBiz is null and this tap does nothing.
                if (controlBiz != null) {
                    controlBiz.stop();
                    ivToupingguanbi.setVisibility(View.GONE);
                    tvTouping.setText("\u0f55\u0fb1\u0f72\u0f62\u0f0b\u0f60\u0f56\u0f74\u0f51\u0f0b\u0f42\u0f4f\u0f7c\u0f44\u0f0b\u0f0d");
                    listview.setEnabled(true);
                    ivToupingshuaxin.setEnabled(true);
                }
            }
        });
        ivGuanbi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivToupingshuaxin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvTouping.setText("\u0f56\u0f62\u0f99\u0f53\u0f0b\u0f66\u0fa4\u0fb2\u0f7c\u0f0b\u0f46\u0f66\u0f0b\u0f66\u0f92\u0fb2\u0f72\u0f42\u0f0b\u0f46\u0f56\u0f0b\u0f60\u0f5a\u0f7c\u0f63\u0f0b\u0f56\u0f5e\u0f72\u0f53\u0f0b\u0f54\u0f0d");
            }
        });
    }

    class Adapter extends BaseAdapter {
        @Override
        public int getCount() {
            return deviceDisplayList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A row is inflated only when there is no view to reuse; its holder rides in the
            // view's tag, so a recycled row skips the TextView lookup.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.touping_item, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            DeviceDisplay deviceDisplay = deviceDisplayList.get(position);
            holder.text.setText(deviceDisplay.toString());
            return convertView;
        }

        class ViewHolder {
            TextView text;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }

        }
    }

    // 0: device added or updated, 1: device removed
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The cast runs before the switch, so it applies to every message, whatever its what
            // value.
            DeviceDisplay deviceDisplay = (DeviceDisplay) msg.obj;
            switch (msg.what) {
                case 0:
                    // An update keeps the device's place. With [A, B, C] and an updated B,
                    // oldIndex is 1, the list becomes [A, C] and then [A, B, C] holding the new B.
                    // An unknown D is appended, giving [A, B, C, D]. indexOf and remove both match
                    // by equals.
                    int oldIndex = deviceDisplayList.indexOf(deviceDisplay);
                    if (deviceDisplayList.indexOf(deviceDisplay) >= 0) {
                        deviceDisplayList.remove(deviceDisplay);
                        deviceDisplayList.add(oldIndex, deviceDisplay);
                        adapter.notifyDataSetChanged();
                    } else {
                        deviceDisplayList.add(deviceDisplay);
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case 1:
                    deviceDisplayList.remove(deviceDisplay);
                    adapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Given to the MediaControlBiz and MediaEventBiz built on each selection; it acts on what
     * values 20, 14, 15 and 16 and ignores the rest.
     */
    private Handler rendererHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 20:
                    // controlBiz is always set before any object holding rendererHandler exists, so it
                    // cannot be null here.
                    controlBiz.getVolume();
                    break;
                // Codes 14, 15 and 16 each set a fixed status text; 15 uses the same text the
                // click listener shows after a selection.
                case 14:
                    tvTouping.setText("\u0f56\u0f62\u0f99\u0f53\u0f0b\u0f66\u0fa4\u0fb2\u0f7c\u0f0b\u0f63\u0f66\u0f0b\u0f55\u0fb1\u0f72\u0f62\u0f0b\u0f60\u0f56\u0f74\u0f51\u0f0d");
                    break;
                case 15:
                    tvTouping.setText("\u0f56\u0f62\u0f99\u0f53\u0f0b\u0f66\u0fa4\u0fb2\u0f7c\u0f0b\u0f56\u0fb1\u0f7a\u0f51\u0f0b\u0f56\u0f5e\u0f72\u0f53\u0f0b\u0f54\u0f0d");
                    break;
                case 16:
                    tvTouping.setText("\u0f60\u0f55\u0fb2\u0f63\u0f0b\u0f66\u0fa1\u0f7c\u0f51\u0f0d");
                    break;
                default:
                    break;
            }
        }
    };

}
