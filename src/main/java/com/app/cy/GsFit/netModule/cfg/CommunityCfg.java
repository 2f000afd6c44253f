/*
 * Holds the relative request paths for the community feed: card lists, detail, search,
 * recommendations, hot search words, received praise and comments, followed users, comment lists,
 * praise toggling, followed cards and card deletion. Interface fields are implicitly public static
 * final, so each path is a compile-time constant.
 */
package com.app.cy.GsFit.netModule.cfg;

public interface CommunityCfg {

    /**
     * 获取动态列表
     */
    String getDynamicsList="/card/cardList";

    /**
     * 获取动态详情
     */
    String getDynamicsDetail="/common/cardDetail";

    /**
     * 搜索动态
     */
    String getSearchList="/common/searchCard";

    /**
     * 获取推荐列表
     */
    String getRecommendList="/common/tuijianCard";

    /**
     * 获取搜索热词
     */
    String getSearchWords="/common/searchWord";

    /**
     * 获取我得的点赞列表
     */
    String getPraiseList="/card/receivedPraise";

    /**
     * 获取我得的评论列表
     */
    String getMineCommentList="/comment/receivedComment";

    /**
     * 获取我关注的列表
     */
    String getConcernList="/user/myFollow";

    /**
     * 获取评论列表
     */
    String getCommentList="/common/cardComment";

    /**
     * 点赞、取消点赞
     */
    String praise="/card/praiseCard";

    /**
     * 获取关注列表
     */
    String getFollowList="/card/followCard";

    /**
     * 删除动态
     */
    String deleteDynamics="/card/deleteCard";

}
