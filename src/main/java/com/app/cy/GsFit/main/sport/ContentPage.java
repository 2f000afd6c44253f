/*
 * Lists four content pages in declaration order, each holding a pager position equal to its
 * declaration index, and offers lookup by index, the page count and the page names.
 */
package com.app.cy.GsFit.main.sport;

public enum ContentPage {
    新闻(0),
    教育(1),
    体育(2),
    娱乐(3);

    private final int position;
    ContentPage(int position){
        this.position = position;
    }


    /**
     * 根据位置定位 获取枚举
     *
     */
    public static ContentPage getPage(final int index){
        // Looks up by declaration order, not by the position field; the two agree only because
        // positions 0 to 3 follow that order. An index outside 0 to size()-1 throws
        // ArrayIndexOutOfBoundsException.
        return ContentPage.values()[index];
    }

    /**
     * 顺序排列的枚举数量
     *
     * @return enum [] 数量
     */
    public static int size(){
        return ContentPage.values().length;
    }

    /**
     * 把我们枚举的名称称重新编排为字符串的数据
     *
     * @return name的String[]
     */
    public static String[] getPageNames(){
        ContentPage[] pages = ContentPage.values();
        String[] names = new String[pages.length];
        for(int p = 0; p < pages.length; p++){
            names[p] = pages[p].name();
        }
        return names;
    }
    /**
     * 对应的viewpager的item位置
     * @return 位置
     */
    public int getPosition(){
        return position;
    }
}
