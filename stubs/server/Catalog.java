// Stand-in for the app server's catalog (categories, groups, wallpapers, featured and head images),
// which can't be had. The catalog is made by the rule below, not stored: ids carry their parent, so
// every id can be checked and its images named from it. Image URLs point at AppServer's /img/ pages.
package server;

import java.util.ArrayList;
import java.util.List;

/**
 * The catalog rule. Category ids are type * 100 + n, group ids category * 100 + n; wallpaper
 * categories are 1..6, head-image sets 1..8. All lists are built anew on each call.
 */
class Catalog {

    static final String IMG = "http://app.example/img/";

    static final int GROUPS_PER_CATEGORY = 6;
    static final int IMAGES_PER_GROUP = 9;
    static final int BIZHI_PER_CATEGORY = 45;
    /** The last wallpaper category is a small one: its images fill no more than the header. */
    static final int BIZHI_LAST_CATEGORY = 5;
    static final int BIZHI_PAGE = 20;
    static final int GOOD_TOTAL = 50;
    static final int GOOD_PAGE = 20;
    static final int HEAD_PER_SET = 40;
    static final int HEAD_PAGE = 16;

    /** Category names by type: 1 icons, 2 skins, 3 signatures. */
    private static final String[][] CATEGORIES = {
            {"情侣", "男生", "女生", "动漫", "萌宠", "风景"},
            {"简约", "唯美", "卡通", "明星", "节日"},
            {"伤感", "励志", "搞笑", "爱情", "个性"}
    };

    private static final String[] NICKNAMES = {"小鱼儿", "半夏", "晚风", "阿木", "星河", "南栀", "青柠"};

    /** Signature lines; a signature group's title is built from two of them. */
    private static final String[] LINES = {
            "愿你走出半生，归来仍是少年", "今天也要好好吃饭", "把日子过成诗", "慢慢来，比较快",
            "心若向阳，无畏悲伤", "笑一笑，没什么大不了", "喜欢的东西都很贵", "星光不问赶路人"
    };

    private static final String[] BIZHI = {"风景", "动漫", "美女", "萌宠", "城市", "简约"};

    private static final String[] HEAD_SETS = {"清新女生", "酷帅男生", "可爱萌娃", "情侣一对", "动漫人物", "文艺风", "黑白", "卡通动物"};

    /** The categories of a type, or null for an unknown type. Each is {id, name}. */
    static List<String[]> categories(int type) {
        if (type < 1 || type > CATEGORIES.length) {
            return null;
        }
        List<String[]> list = new ArrayList<>();
        for (int i = 0; i < CATEGORIES[type - 1].length; i++) {
            list.add(new String[]{String.valueOf(type * 100 + i + 1), CATEGORIES[type - 1][i]});
        }
        return list;
    }

    /** The name of a category id, or null when there is no such category. */
    static String categoryName(int id) {
        int type = id / 100;
        int n = id % 100;
        if (type < 1 || type > CATEGORIES.length || n < 1 || n > CATEGORIES[type - 1].length) {
            return null;
        }
        return CATEGORIES[type - 1][n - 1];
    }

    /** The group ids of a category, or null when there is no such category. */
    static List<Integer> groups(int categoryId) {
        if (categoryName(categoryId) == null) {
            return null;
        }
        List<Integer> list = new ArrayList<>();
        for (int i = 1; i <= GROUPS_PER_CATEGORY; i++) {
            list.add(categoryId * 100 + i);
        }
        return list;
    }

    static boolean isGroup(int groupId) {
        int n = groupId % 100;
        return n >= 1 && n <= GROUPS_PER_CATEGORY && categoryName(groupId / 100) != null;
    }

    /** A group's title: two signature lines for a signature group, else the category and number. */
    static String groupTitle(int groupId) {
        int category = groupId / 100;
        if (category / 100 == 3) {
            int first = groupId % LINES.length;
            return LINES[first] + "，" + LINES[(first + 1 + groupId / 7 % (LINES.length - 1)) % LINES.length];
        }
        return categoryName(category) + "第" + (groupId % 100) + "组";
    }

    static String groupNickname(int groupId) {
        return NICKNAMES[groupId % NICKNAMES.length];
    }

    static String groupAvatar(int groupId) {
        return IMG + "avatar/" + (groupId % NICKNAMES.length) + ".png";
    }

    static String groupLogo(int groupId) {
        return IMG + "group/" + groupId + ".png";
    }

    /** A post time made from the id, so a group keeps it. */
    static String groupPostime(int groupId) {
        return String.format("2024-%02d-%02d 12:%02d", groupId % 12 + 1, groupId % 28 + 1, groupId % 60);
    }

    static List<String> groupImages(int groupId) {
        List<String> list = new ArrayList<>();
        for (int i = 1; i <= IMAGES_PER_GROUP; i++) {
            list.add(IMG + "group/" + groupId + "/" + i + ".png");
        }
        return list;
    }

    /** The wallpaper categories, each {id, name}. */
    static List<String[]> bizhiCategories() {
        List<String[]> list = new ArrayList<>();
        for (int i = 0; i < BIZHI.length; i++) {
            list.add(new String[]{String.valueOf(i + 1), BIZHI[i]});
        }
        return list;
    }

    static boolean isBizhiCategory(int id) {
        return id >= 1 && id <= BIZHI.length;
    }

    /** A page (from 1) of a wallpaper category's images; null past the last page. */
    static List<String> bizhiPage(int category, int page) {
        return page(IMG + "bizhi/" + category + "/",
                category == BIZHI.length ? BIZHI_LAST_CATEGORY : BIZHI_PER_CATEGORY, BIZHI_PAGE, page);
    }

    /** A page (from 1) of the featured images; null past the last page. */
    static List<String> goodPage(int page) {
        return page(IMG + "good/", GOOD_TOTAL, GOOD_PAGE, page);
    }

    /** The head-image sets, each {id, name}. */
    static List<String[]> headSets() {
        List<String[]> list = new ArrayList<>();
        for (int i = 0; i < HEAD_SETS.length; i++) {
            list.add(new String[]{String.valueOf(i + 1), HEAD_SETS[i]});
        }
        return list;
    }

    /** A head-image set's name, or null when there is no such set. */
    static String headSetName(int id) {
        return id >= 1 && id <= HEAD_SETS.length ? HEAD_SETS[id - 1] : null;
    }

    /** A page (from 1) of a head-image set; null past the last page. */
    static List<String> headPage(int id, int page) {
        return page(IMG + "head/" + id + "/", HEAD_PER_SET, HEAD_PAGE, page);
    }

    private static List<String> page(String prefix, int total, int size, int page) {
        int from = (page - 1) * size;
        if (page < 1 || from >= total) {
            return null;
        }
        List<String> list = new ArrayList<>();
        for (int i = from + 1; i <= Math.min(total, from + size); i++) {
            list.add(prefix + i + ".png");
        }
        return list;
    }
}
