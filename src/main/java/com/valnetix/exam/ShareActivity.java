/*
 * Shows eleven share targets as rows of an icon and a title, and hands clicks to
 * ShareItemClickListener along with a table of share addresses. The first two rows, SMS and
 * e-mail, need no address, and shareBySms and shareByEmail send the recommend_content text through
 * system intents. openUrl opens any address in whatever app handles the view intent. Both share
 * helpers read resources, which is filled in onCreate, so they need onCreate to have run first.
 */
package com.valnetix.exam;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareActivity extends Activity {
	/**
	 * Null until onCreate assigns it.
	 */
	Resources resources;
	/**
	 * Builds an explicit intent for this screen, which callers must start themselves.
	 */
	public static Intent createIntent(Context context) {
		return new Intent(context, ShareActivity.class);
	}

	/**
	 * Static, so package code can open an address with this activity as context. startActivity
	 * throws ActivityNotFoundException when no installed app handles the address.
	 */
	static void openUrl(ShareActivity activity, String url) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
	
	public final void shareBySms() {
		// The smsto: scheme with no number opens a messaging app with the recipient left empty.
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
		// sms_body is the extra key messaging apps read for prefilled text.
		intent.putExtra("sms_body", resources.getString(R.string.recommend_content));
		startActivity(intent);
	}

	public final void shareByEmail() {
		Intent intent = new Intent(Intent.ACTION_SEND);
		// With text/plain, any app that accepts plain-text sends can appear, not only mail
		// clients.
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, resources.getString(R.string.email_title));
		intent.putExtra(Intent.EXTRA_TEXT, resources.getString(R.string.recommend_content));
		// createChooser shows the picker titled email_select every time, even when a default app
		// is set.
		startActivity(Intent.createChooser(intent, resources.getString(R.string.email_select)));
	}	
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the string lookups below.
        resources = getResources();
        setContentView(R.layout.share_layout);

        // indexes 0 and 1 (SMS and e-mail) are handled without a URL
        String[] shareUrls = { null, null,
        	"http://service.weibo.com/share/share.php?url=http://www.anzhi.com/pkg/com.valnetix.exam&title="+resources.getString(R.string.recommend_content),
        	"http://share.v.t.qq.com/index.php?c=share&a=index&url=http://www.anzhi.com/pkg/com.valnetix.exam&title="+resources.getString(R.string.recommend_content),
        	"http://sns.qzone.qq.com/cgi-bin/qzshare/cgi_qzshare_onekey?url=http://www.anzhi.com/pkg/com.valnetix.exam&title="+resources.getString(R.string.recommend_content),
        	"http://pengyou.qq.com/index.php?mod=usershare&act=onekey&to=xiaoyou&url=http://www.anzhi.com/pkg/com.valnetix.exam&title="+resources.getString(R.string.recommend_content),
        	"http://t.sohu.com/third/post.jsp?&url=http://market.goapk.com/pkg/com.valnetix.exam&title=%E5%93%88%E5%93%88%EF%BC%8C%E6%9C%80%E8%BF%91%E8%BF%98%E5%9C%A8%E7%83%A6" +
        		"%E6%81%BC%E9%A9%BE%E6%A0%A1%E7%90%86%E8%AE%BA%E8%80%83%E8%AF%95%E7%9A%84%E4%BA%8B%E6%83%85%E4%B9%88%EF%BC%8C%E8%AF%95%E8%AF%95Android%E6" +
        		"%89%8B%E6%9C%BA%E4%B8%8A%E7%9A%84%E8%BF%99%E6%AC%BE%E5%B1%81%E5%B1%81%E9%A9%BE%E9%A9%B6%E5%91%98%E7%90%86%E8%AE%BA%E8%80%83%E8%AF%95" +
        		"%E8%BD%AF%E4%BB%B6%E5%90%A7%EF%BC%8C%E9%A1%B5%E9%9D%A2%E4%BC%98%E7%BE%8E%EF%BC%8C%E5%8A%9F%E8%83%BD%E9%BD%90%E5%85%A8%EF%BC%8C%E6%84%9F" +
        		"%E8%A7%89%E5%BE%88%E4%B8%8D%E9%94%99%E5%93%A6%E3%80%82www.drivingexam.example+++&content=utf-8",
        	"http://t.163.com/article/user/checkLogin.do?source=Passit&info=%E5%93%88%E5%93%88%EF%BC%8C%E6%9C%80%E8%BF%91%E8%BF%98%E5%9C%A8%E7%83%A6%E6%81%BC" +
        		"%E9%A9%BE%E6%A0%A1%E7%90%86%E8%AE%BA%E8%80%83%E8%AF%95%E7%9A%84%E4%BA%8B%E6%83%85%E4%B9%88%EF%BC%8C%E8%AF%95%E8%AF%95Android%E6%89%8B%E6" +
        		"%9C%BA%E4%B8%8A%E7%9A%84%E8%BF%99%E6%AC%BE%E5%B1%81%E5%B1%81%E9%A9%BE%E9%A9%B6%E5%91%98%E7%90%86%E8%AE%BA%E8%80%83%E8%AF%95%E8%BD%AF%E4" +
        		"%BB%B6%E5%90%A7%EF%BC%8C%E9%A1%B5%E9%9D%A2%E4%BC%98%E7%BE%8E%EF%BC%8C%E5%8A%9F%E8%83%BD%E9%BD%90%E5%85%A8%EF%BC%8C%E6%84%9F%E8%A7%89%" +
        		"E5%BE%88%E4%B8%8D%E9%94%99%E5%93%A6%E3%80%82www.drivingexam.example+++http://market.goapk.com/pkg/com.valnetix.exam",
        	"http://apps.hi.baidu.com/share/?url=http://www.anzhi.com/pkg/com.valnetix.exam&title=屁屁驾考2012&content="+resources.getString(R.string.recommend_content),
        	"http://share.renren.com/share/buttonshare.do?link=http://www.anzhi.com/pkg/com.valnetix.exam&title="+resources.getString(R.string.recommend_content),
        	"http://www.kaixin001.com/rest/records.php?url=http://www.anzhi.com/pkg/com.valnetix.exam&style=11&content="+resources.getString(R.string.recommend_content),
        	null, null, null, null
        	};
        
        // Keys and view ids pair up by position, so shareLogo fills share_logo and shareTitle
        // fills share_title.
        String[] from = new String[]{ "shareLogo", "shareTitle" };
        int[] to = new int[]{ R.id.share_logo, R.id.share_title };
        // Each row gets one map, and the order of the adds fixes its position. That order must
        // match the address table passed to the click listener.
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        Map<String, Object> map = new HashMap<String, Object>();
        // SimpleAdapter binds an Integer value into an ImageView as a drawable resource.
        map.put("shareLogo", R.drawable.ic_set_share_phone);
        map.put("shareTitle", resources.getString(R.string.share_to_duanxin));
        list.add(map);
        // A fresh map is needed for each row, because reusing one map would make every row show
        // the last entry.
        map = new HashMap<String, Object>();
        map.put("shareLogo", R.drawable.ic_set_share_email);
        map.put("shareTitle", resources.getString(R.string.share_to_email));
        list.add(map);
        map = new HashMap<String, Object>();
        // From here on, each row pairs with the address entry at the same index, starting at
        // position 2.
        map.put("shareLogo", R.drawable.ic_set_share_sina);
        map.put("shareTitle", resources.getString(R.string.share_to_xinlang));
        list.add(map);
        map = new HashMap<String, Object>();
        map.put("shareLogo", R.drawable.ic_set_share_qqt);
        map.put("shareTitle", resources.getString(R.string.share_to_qq_weibo));
        list.add(map);
        map = new HashMap<String, Object>();
        map.put("shareLogo", R.drawable.ic_set_share_qqz);
        map.put("shareTitle", resources.getString(R.string.share_to_qq_kongjian));
        list.add(map);
        map = new HashMap<String, Object>();
        map.put("shareLogo", R.drawable.ic_set_share_qqf);
        map.put("shareTitle", resources.getString(R.string.share_to_qq_pengyou));
        list.add(map);
        map = new HashMap<String, Object>();
        map.put("shareLogo", R.drawable.ic_set_share_sohu);
        map.put("shareTitle", resources.getString(R.string.share_to_souhu_weibo));
        list.add(map);
        map = new HashMap<String, Object>();
        map.put("shareLogo", R.drawable.ic_set_share_163);
        map.put("shareTitle", resources.getString(R.string.share_to_wangyi_weibo));
        list.add(map);
        map = new HashMap<String, Object>();
        map.put("shareLogo", R.drawable.ic_set_share_baidu);
        map.put("shareTitle", resources.getString(R.string.share_to_baidu_tieba));
        list.add(map);
        map = new HashMap<String, Object>();
        map.put("shareLogo", R.drawable.ic_set_share_renren);
        map.put("shareTitle", resources.getString(R.string.share_to_renrenwang));
        list.add(map);
        map = new HashMap<String, Object>();
        map.put("shareLogo", R.drawable.ic_set_share_kaixin);
        map.put("shareTitle", resources.getString(R.string.share_to_kaixing));
        // This is the eleventh row, position 10. The address table has fifteen entries, so its
        // last four null entries have no row.
        list.add(map);
        SimpleAdapter adapter = new SimpleAdapter(this, list, R.layout.share_list_item, from, to);
        ListView shareList = (ListView)findViewById(R.id.share_list);
		// A hint of 0 is transparent, so the list draws no solid color behind rows while
		// scrolling.
		shareList.setCacheColorHint(0);
		shareList.setAdapter(adapter);
		// shareUrls is passed along in the same order as the rows.
		shareList.setOnItemClickListener(new ShareItemClickListener(this, shareUrls));
    }
}
