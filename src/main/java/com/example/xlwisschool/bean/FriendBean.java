/*
 * Serializable contact profile made of public string fields; GroupAndChildBean embeds one as
 * moreinfo to carry a friend's full details.
 */
package com.example.xlwisschool.bean;

import java.io.Serializable;

/**
 * 联系人实体类
 */
public class FriendBean implements Serializable {

    public String userid;// 好友手机号
    public String name;
    public String shool;
    public String union_campus;// 所属分部
    public String remark;// 备注
    public String group_name;
    public String birthday;// 生日
    public String constellation;// 星座
    public String department;// 所在院系
    public String grade;// 年级
    public String education_back;// 学历
    public String enrollment_time;//入学时间
    public String emotional_state;//情感状态
    public String sex;//性别
    public String head_image;//头像
    /**
     * Kept as a String like every other field here, so the count must be parsed before any
     * arithmetic.
     */
    public String noread;//未读数
}
