/*
 * Builds the home screen's outer list, with one row per category key taken from a voice map and a
 * video map, and a nested ListView of that category's items in each row. The constructor flattens
 * both maps into strings by adding "%voice" or "%video" to each key, and it sorts only the voice
 * entries, by a numeric weight. getView splits those strings on "%" to get back the title, the
 * original map key and the arguments it passes to the host's fragments. The Context must be a
 * HomeActivity, because the click handlers cast it to one.
 */
package com.bridenia.wishes.ruyiku.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.beltetor.ruyi.grpc.Media;
import com.bridenia.wishes.R;
import com.bridenia.wishes.ruyiku.ui.AudioPlayActivity;
import com.bridenia.wishes.ruyiku.ui.HomeActivity;
import com.bridenia.wishes.ruyiku.ui.MifaActivity;
import com.bridenia.wishes.ruyiku.ui.PlayingActivity;
import com.bridenia.wishes.ruyiku.utils.MapSetComparator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class HomeListAdapter extends BaseAdapter {

    /**
     * Keys are "%"-separated category strings; getView reads the values back as
     * Media.IndexVideoMany through an unchecked cast.
     */
    private Map mVideoMany;
    /**
     * Uses the same key format as mVideoMany, with Media.IndexVoiceMany values.
     */
    private Map mVoiceMany;
    private Context context;
    /**
     * Each entry is an original map key plus "%voice" or "%video"; voice rows come first, then
     * video rows.
     */
    private List<String> list;

    public HomeListAdapter(Map videoInfos, Map voiceInfos, Context context) {
        this.mVideoMany = videoInfos;
        this.mVoiceMany = voiceInfos;
        this.context = context;
        sortMapByKey(mVideoMany);
        sortMapByKey(mVoiceMany);
        list = new ArrayList<>();
        // Voice keys are added first so the sort below reorders only them; video keys added
        // afterwards stay in the map's own iteration order.
        for (Iterator iter = mVoiceMany.keySet().iterator(); iter.hasNext(); ) {
            String s = (String) iter.next();
            list.add(s + "%" + "voice");
        }
        // The segment just before "%voice" must parse as an int, otherwise Integer.valueOf throws
        // NumberFormatException and construction fails.
        sort(list);
        for (Iterator iter = mVideoMany.keySet().iterator(); iter.hasNext(); ) {
            String s = (String) iter.next();
            list.add(s + "%" + "video");
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call instead of reusing convertView, so the listeners and
        // adapters set below never carry over from another position.
        View view = View.inflate(context, R.layout.home_out_item, null);
        TextView textView = view.findViewById(R.id.text);
        // Segment 0 of the flattened string is the visible title.
        textView.setText(list.get(position).split("%")[0]);
        ListView lvInner = view.findViewById(R.id.lv_inner);
        // The last segment is the "voice" or "video" tag added in the constructor.
        if (list.get(position).split("%")[list.get(position).split("%").length - 1].equals("voice")) {
            // "%voice" and "%video" are both six characters, so dropping the last six restores the
            // exact map key; for example "A%3%voice" becomes "A%3".
            Media.IndexVoiceMany info =
                    (Media.IndexVoiceMany) mVoiceMany.get(list.get(position).substring(0, list.get(
                            position).length() - 6));
            if (info != null) {
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((HomeActivity) context).vpContent.setCurrentItem(1);
                        // A key with more than four segments, such as "T%P%C%9%voice" (five),
                        // passes parts 2, 1 and 0; a shorter one, such as "T%C%3%voice", passes
                        // part 1, null and part 0.
                        if (list.get(position).split("%").length > 4) {
                            ((HomeActivity) context).audioFragment.swithfenlei(
                                    list.get(position).split("%")[2],
                                    list.get(position).split("%")[1],
                                    list.get(position).split("%")[0]);
                        } else {
                            ((HomeActivity) context).audioFragment.swithfenlei(
                                    list.get(position).split("%")[1],
                                    null,
                                    list.get(position).split("%")[0]);
                        }
                    }
                });
                // Voice rows pass only the voice list, with the video list null; the trailing int
                // selects the HomeInnerAdapter mode.
                HomeInnerAdapter homeInnerAdapter = new HomeInnerAdapter(context,
                        info.getVoicesList(),
                        null,
                        null,
                        0);
                lvInner.setAdapter(homeInnerAdapter);
                lvInner.setOnItemClickListener((listView, itemView, pos, id) -> {
                    Intent intent = new Intent(context, PlayingActivity.class);
                    // The id is handed over through the static PlayingActivity.mId, so it must be
                    // set before startActivity; VoiceZhuanJiAdapter reads the same field to shade
                    // the playing row.
                    PlayingActivity.mId = info.getVoicesList().get(pos).getId();
                    context.startActivity(intent);
                });
            }
        } else if (list.get(position).split("%")[list.get(position).split("%").length - 1].equals("video")) {
            Media.IndexVideoMany info =
                    (Media.IndexVideoMany) mVideoMany.get(list.get(position).substring(0, list.get(
                            position).length() - 6));
            // Unlike the voice branch, the title click is wired even when no video data exists for
            // the key.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((HomeActivity) context).vpContent.setCurrentItem(3);
                    if (list.get(position).split("%").length > 4) {
                        ((HomeActivity) context).videoFragment.swithfenlei(
                                list.get(position).split("%")[2],
                                list.get(position).split("%")[1],
                                list.get(position).split("%")[0]);
                    } else {
                        ((HomeActivity) context).videoFragment.swithfenlei(
                                list.get(position).split("%")[1],
                                null,
                                list.get(position).split("%")[0]);
                    }
                }
            });
            if (info != null) {
                HomeInnerAdapter homeInnerAdapter = new HomeInnerAdapter(context,
                        null,
                        info.getVideosList(),
                        null,
                        2);
                lvInner.setAdapter(homeInnerAdapter);
                lvInner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                        if (info.getVideosList().get(pos).getId() == 0) {//id为0时打开弥法页面
                            Intent intent = new Intent(context, MifaActivity.class);
                            context.startActivity(intent);
                        } else {
                            // Any nonzero id opens AudioPlayActivity with the id in the "id"
                            // extra.
                            Intent intent = new Intent(context, AudioPlayActivity.class);
                            intent.putExtra("id", info.getVideosList().get(pos).getId());
                            context.startActivity(intent);
                        }

                    }
                });
            }

        }
        return view;
    }

    /**
     * Copies every entry into a new TreeMap ordered by MapSetComparator and returns it; the map
     * passed in is left unchanged.
     */
    public Map<String, Object> sortMapByKey(Map<String, Object> map) {
        Map sortMap = new TreeMap(new MapSetComparator());
        sortMap.putAll(map);
        return sortMap;
    }

    /**
     * Bubble sort in place, descending by the integer in each entry's second-to-last "%" segment.
     * For example, "A%2%voice" and "B%7%voice" compare 2 < 7 and swap, giving B then A. Equal
     * weights never swap, so they keep their order. Returns the same list instance.
     */
    public List sort(List<String> list) {
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < list.size() - 1; j++) {
                int weight =
                        Integer.valueOf(list.get(j).split("%")[list.get(j).split("%").length - 2]);
                int nweight = Integer.valueOf(list.get(j + 1).split("%")[list.get(j + 1).split(
                        "%").length - 2]);
                if (weight < nweight) {
                    String temp = list.get(j);
                    list.set(j, list.get(j + 1));
                    list.set(j + 1, temp);
                }
            }
        }
        return list;
    }

}
