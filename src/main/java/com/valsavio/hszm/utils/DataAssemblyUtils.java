/*
 * Builds fixed lists for screens. These are fragment lists with matching CategoriesBean title
 * lists, plus a sex-choice list, a permission list and a conversion from season data to
 * VideoBeans. Titles and fragments match up by position and count: gethometitle with gethome,
 * getMytitle with getMy, getInformationtitle with getInformation, and setlisString through getapp
 * with getappFragment. The class holds no state. Each call returns new lists and new fragment
 * instances, so callers own what they get.
 */
package com.valsavio.hszm.utils;

import android.Manifest;

import androidx.fragment.app.Fragment;

import com.valsavio.hszm.bean.CategoriesBean;
import com.valsavio.hszm.bean.SeasonsBean;
import com.valsavio.hszm.bean.VideoBean;
import com.valsavio.hszm.ui.fragment.DiscoverFragment;
import com.valsavio.hszm.ui.fragment.DraftFragment;
import com.valsavio.hszm.ui.fragment.FindFragment;
import com.valsavio.hszm.ui.fragment.HomeFragment;
import com.valsavio.hszm.ui.fragment.InformationFragment;
import com.valsavio.hszm.ui.fragment.LiveFragment;
import com.valsavio.hszm.ui.fragment.MyFragment;
import com.valsavio.hszm.ui.fragment.NewsFragment;
import com.valsavio.hszm.ui.fragment.ProductionFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 适配器传输数据
 */

public class DataAssemblyUtils {


    /* home分类fragment*/
    public static List<Fragment> gethome() {
        // Two fragments in the same order as the two titles from gethometitle: 发现 then 推荐.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new DiscoverFragment());
        fragmentList.add(new FindFragment());
        return fragmentList;
    }

    /* home分类title*/
    public static List<CategoriesBean> gethometitle() {
        List<CategoriesBean> categoriesBeen = new ArrayList<>();
        // The loop runs only for i = 0 and i = 1, so the result is exactly two beans with ids 1
        // and 2.
        for (int i = 0; i < 2; i++) {
            if (i == 0) {
                CategoriesBean categoriesBean = new CategoriesBean();
                categoriesBean.setName("发现");
                categoriesBean.setId(1);
                categoriesBeen.add(categoriesBean);
            } else if (i == 1) {
                CategoriesBean categoriesBean = new CategoriesBean();
                categoriesBean.setName("推荐");
                categoriesBean.setId(2);
                categoriesBeen.add(categoriesBean);
            }
        }
        return categoriesBeen;
    }

    /* 发现页面 频道*/
    public static List<CategoriesBean> gediscover() {
        List<CategoriesBean> categoriesBeen = new ArrayList<>();
        // All ten entries share the name 党史 and the id 1, so the channels cannot be told apart by
        // id.
        for (int i = 0; i < 10; i++) {
            CategoriesBean categoriesBean = new CategoriesBean();
            categoriesBean.setName("党史");
            categoriesBean.setId(1);
            categoriesBeen.add(categoriesBean);
        }
        return categoriesBeen;
    }

    /* 发现页面 fragment*/
    public static List<Fragment> getgediscoverFragment(List<CategoriesBean> categoriesBeen) {
        List<Fragment> fragmentList = new ArrayList<>();
        // Builds one FindFragment per category in list order. An empty list gives no fragments,
        // and a null list throws NullPointerException on size().
        for (int i = 0; i < categoriesBeen.size(); i++) {
            fragmentList.add(FindFragment.newInstance(categoriesBeen.get(i)));
        }
        return fragmentList;
    }

    /* Information  fragment频道标题*/
    public static List<CategoriesBean> getInformationtitle() {
        List<CategoriesBean> categoriesBeen = new ArrayList<>();
        // With the bound i < 1 only the i == 0 branch runs. The result is the single 消息 entry with
        // id 1, which matches the one fragment from getInformation.
        for (int i = 0; i < 1; i++) {
            if (i == 0) {
                CategoriesBean categoriesBean = new CategoriesBean();
                categoriesBean.setName("消息");
                categoriesBean.setId(1);
                categoriesBeen.add(categoriesBean);
            } else if (i == 1) {
                CategoriesBean categoriesBean = new CategoriesBean();
                categoriesBean.setName("通讯录");
                categoriesBean.setId(2);
                categoriesBeen.add(categoriesBean);
            }
        }
        return categoriesBeen;
    }

    /* Information  fragment*/
    public static List<Fragment> getInformation() {
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new NewsFragment());
        return fragmentList;
    }

    /* my fragment频道标题*/
    public static List<CategoriesBean> getMytitle() {
        List<CategoriesBean> categoriesBeen = new ArrayList<>();
        // Yields 作品 (id 1) then 草稿 (id 2), the same order getMy uses for ProductionFragment and
        // DraftFragment.
        for (int i = 0; i < 2; i++) {
            if (i == 0) {
                CategoriesBean categoriesBean = new CategoriesBean();
                categoriesBean.setName("作品");
                categoriesBean.setId(1);
                categoriesBeen.add(categoriesBean);
            } else if (i == 1) {
                CategoriesBean categoriesBean = new CategoriesBean();
                categoriesBean.setName("草稿");
                categoriesBean.setId(2);
                categoriesBeen.add(categoriesBean);
            }
        }
        return categoriesBeen;
    }

    /* my fragment频道*/
    public static List<Fragment> getMy() {
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new ProductionFragment());
        fragmentList.add(new DraftFragment());
        return fragmentList;
    }

    /*修改资料 性别*/
    public static List<String> setsex() {
        // Three display choices in order: male, female, undisclosed.
        List<String> strings = new ArrayList<>();
        strings.add("男");
        strings.add("女");
        strings.add("保密");
        return strings;
    }

    /*视频数据*/
    public static List<VideoBean> gevideo(SeasonsBean seasonsBean) {
        List<VideoBean> videoBeen = new ArrayList<>();
        // Walks the data list by index and skips null elements, so the output can be shorter than
        // the input; three items with one null give two VideoBeans. A null list from getData()
        // throws NullPointerException.
        for (int i = 0; i < seasonsBean.getData().size(); i++) {
            if (seasonsBean.getData().get(i) != null) {
                VideoBean videoBean = new VideoBean();
                // Fields are renamed on copy: title goes to post_title, video_url to video,
                // liked_num to post_like, commentd_num to comment_count, category_id to post_id
                // and favoritied_num to post_favorites.
                videoBean.setId(seasonsBean.getData().get(i).getId());
                videoBean.setPost_title(seasonsBean.getData().get(i).getTitle());
                videoBean.setUser_id(seasonsBean.getData().get(i).getUser_id());
                videoBean.setVideo(seasonsBean.getData().get(i).getVideo_url());
                videoBean.setPost_like(seasonsBean.getData().get(i).getLiked_num());
                videoBean.setComment_count(seasonsBean.getData().get(i).getCommentd_num());
                videoBean.setPost_id(seasonsBean.getData().get(i).getCategory_id());
                videoBean.setPost_favorites(seasonsBean.getData().get(i).getFavoritied_num());
                videoBeen.add(videoBean);
            }
        }
        return videoBeen;
    }

    /*6.0以上运行时权限处理 需要提前申请权限 否者程序异常*/
    public static List<String> setjurisdiction() {
        // The permissions come in the order storage write, audio recording, camera, as manifest
        // permission strings.
        List<String> gAlreadyPermissions = new ArrayList<>();
        /*发布视频资源(  摄像头,声音录制,文件写入)*/
        gAlreadyPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);/*文件写入*/
        gAlreadyPermissions.add(Manifest.permission.RECORD_AUDIO);/*声音录制*/
        gAlreadyPermissions.add(Manifest.permission.CAMERA);/*摄像头*/
        return gAlreadyPermissions;
    }

    /*首页文字*/
    public static List<String> setlisString() {
        List<String> list = new ArrayList<>();
        list.add("首页");
        list.add("直播");
        // The empty label still takes index 2, which keeps five entries to match the five
        // fragments of getappFragment.
        list.add("");
        list.add("消息");
        list.add("我的");
        return list;
    }

    /*返回主页封装*/
    public static List<CategoriesBean> getapp(List<String> list) {
        List<CategoriesBean> categoriesBeen = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            CategoriesBean categoriesBean = new CategoriesBean();
            categoriesBean.setName(list.get(i));
            // Each id is the item's list index, so setlisString gives ids 0 to 4; for example, 消息
            // gets id 3.
            categoriesBean.setId(i);
            categoriesBeen.add(categoriesBean);
        }
        return categoriesBeen;
    }

    /*频道*/
    public static List<Fragment> getappFragment() {
        // Five fragments in the label order of setlisString. Indices 2 and 3 each get their own
        // InformationFragment instance.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new HomeFragment());
        fragmentList.add(new LiveFragment());
        fragmentList.add(new InformationFragment());
        fragmentList.add(new InformationFragment());
        fragmentList.add(new MyFragment());
        return fragmentList;
    }
}
