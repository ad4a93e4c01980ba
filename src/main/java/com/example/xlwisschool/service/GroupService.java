/*
 * Static wrappers that post a request object to a fixed endpoint through ApiClient.postData and
 * return the reply parsed into the given result class. Each constant is a query string naming the
 * server module, controller and action as m, c and a. The methods keep no state, so they can be
 * called in any order.
 */
package com.example.xlwisschool.service;

import com.example.xlwisschool.common.ApiClient;
import com.example.xlwisschool.bean.AddFriendBean;
import com.example.xlwisschool.bean.AlertBean;
import com.example.xlwisschool.model.input.LoginInfo;
import com.example.xlwisschool.model.out.AddGroupResult;
import com.example.xlwisschool.model.out.FriendRequestResult;
import com.example.xlwisschool.model.out.GroupResult;
import com.example.xlwisschool.model.out.InvokeResult;

public class GroupService {
 static final String SendGroup = "m=content&c=index&a=get_group";
 static final String SendFriendRequest = "m=content&c=index&a=request_info";
 static final String SendAddGroup = "m=content&c=index&a=add_group";
 static final String SendAcceptRequest = "m=content&c=index&a=add_friend";
 static final String SendAlertGroup = "m=content&c=index&a=edit_group";
 static final String SendAlertRemark = "m=content&c=index&a=edit_remark";
 static final String SendGroupDelete = "m=content&c=index&a=delete_group";

 /*
  * 获取分组和好友
  */
 public static GroupResult SendGroupData(LoginInfo info){
   return ApiClient.postData(SendGroup, info, GroupResult.class);
 }
 /*
  * 获取好友请求
  */
 public static FriendRequestResult SendFriendRequest(LoginInfo info){
   return ApiClient.postData(SendFriendRequest, info, FriendRequestResult.class);
 }
 /*
  * 增加分组
  */
 public static AddGroupResult SendAddGroup(LoginInfo info){
	 return ApiClient.postData(SendAddGroup, info, AddGroupResult.class);
 }
 /*
  *确定添加好友请求
  */
 public static FriendRequestResult SendAcceptRequest(LoginInfo info){
   // Uses the same add_friend action as UserService.SendAddFriend, but reads the reply as a
   // FriendRequestResult instead of a plain InvokeResult.
   return ApiClient.postData(SendAcceptRequest, info, FriendRequestResult.class);
 }
 /*
  *编辑分组名称
  */
 public static InvokeResult SendAlertGroup(AlertBean bean){
	 // The AlertBean and AddFriendBean calls get back only the base InvokeResult, with no list
	 // data.
	 return ApiClient.postData(SendAlertGroup, bean, InvokeResult.class);
 }
 /*
  *编辑好友别名
  */
 public static InvokeResult SendAlertRemark(AlertBean bean){
	 return ApiClient.postData(SendAlertRemark, bean, InvokeResult.class);
 }
 /*
  *删除分组
  */
 public static InvokeResult SendDeleteGroup(AddFriendBean bean){
	 return ApiClient.postData(SendGroupDelete, bean, InvokeResult.class);
 }
}
