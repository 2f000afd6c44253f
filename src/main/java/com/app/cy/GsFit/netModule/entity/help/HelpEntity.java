/*
 * One entity type serves both help categories and questions; a category's id is sent to fetch its
 * questions.
 */
package com.app.cy.GsFit.netModule.entity.help;

import java.io.Serializable;

/**
 * 帮助中心：分类（id、name）或问答（id、title、content）
 */
public class HelpEntity implements Serializable {

    private String id;
    private String name;
    private String title;
    private String content;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
