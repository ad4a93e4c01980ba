/*
 * Static entry points for user, chat, market, job, prize and account calls. Each pairs one
 * endpoint constant with a request object and returns ApiClient's reply parsed into the named
 * result class. Most calls go through postData. SendAlertPass, SendUpPass and ToolsUpdata use
 * getJson instead, and the head image upload uses postForm with a plain string map. No state is
 * kept between calls.
 */
package com.example.xlwisschool.service;

import com.example.xlwisschool.common.ApiClient;
import com.example.xlwisschool.bean.AddFriendBean;
import com.example.xlwisschool.bean.ChatBean;
import com.example.xlwisschool.bean.DrawBean;
import com.example.xlwisschool.bean.PrizeBean;
import com.example.xlwisschool.model.input.AlertPara;
import com.example.xlwisschool.model.input.FeedPara;
import com.example.xlwisschool.model.input.JobSendPara;
import com.example.xlwisschool.model.input.LoginInfo;
import com.example.xlwisschool.model.input.MsgSendPara;
import com.example.xlwisschool.model.input.PrizePara;
import com.example.xlwisschool.model.input.RequestPara;
import com.example.xlwisschool.model.input.SaySayPara;
import com.example.xlwisschool.model.input.SchoolPara;
import com.example.xlwisschool.model.out.ChatMsgResult;
import com.example.xlwisschool.model.out.CityResult;
import com.example.xlwisschool.model.out.DrawNumberResult;
import com.example.xlwisschool.model.out.FriendNearResult;
import com.example.xlwisschool.model.out.FriendResult;
import com.example.xlwisschool.model.out.InvokeResult;
import com.example.xlwisschool.model.out.LoginResult;
import com.example.xlwisschool.model.out.PrizeChangeResult;
import com.example.xlwisschool.model.out.PrizeResult;
import com.example.xlwisschool.model.out.RegistResult;
import com.example.xlwisschool.model.out.SignResult;
import com.example.xlwisschool.model.out.UpdataResult;

import java.util.HashMap;

public class UserService {
	
	static final String SendChatMsg = "m=content&c=index&a=get_unread";
	static final String SendChat = "m=content&c=index&a=fb_chat";
    static final String SendLogin = "m=member&c=index&a=login";
    static final String SendSay = "m=member&c=index&a=p_shou";
    static final String SendTuck = "m=content&c=index&a=tucao";
    static final String SendSignData = "m=content&c=index&a=qiandao_record";
    static final String SendHeadImg = "m=member&c=index&a=head_image";
    static final String SendFriend = "m=content&c=index&a=get_friend";
    static final String SendNearFriend = "m=content&c=index&a=get_nearfriend";
	static final String SendAddFriend = "m=content&c=index&a=add_friend";
    static final String SendAlertUser = "m=member&c=index&a=detail_info";
    static final String SendSign = "m=content&c=index&a=qiandao";
    static final String SendMarketMsg = "m=member&c=index&a=goods_add";
    static final String SendJobMsg = "m=content&c=index&a=fbqz";
    static final String SendChange = "m=content&c=index&a=credits_exchange";
    static final String SendChangePrize = "m=content&c=index&a=exchange_record";
    static final String SendPrizeChange = "m=content&c=index&a=exchange_list";
    static final String SendFeed = "m=member&c=index&a=user_retroaction";
    static final String SendTimes = "m=content&c=index&a=prize_times";
    static final String SendDraw = "m=content&c=index&a=draw";
    static final String SendPrizeRecode = "m=content&c=index&a=get_record";
    static final String GetUniversity = "m=member&c=index&a=get_university";
    /**
     * SendAlert and the /User entries begin with a slash instead of being bare m=&c=&a= query
     * strings; SendAlert and SendUpPassWord are passed to getJson below.
     */
    static final String SendAlert = "/index.php?m=member&c=index&a=change_pwd";
    static final String ToolsUpdata = "m=content&c=index&a=version_info";
    static final String SendFriendDelete = "m=content&c=index&a=del_friend";
    static final String SendRegist = "m=member&c=index&a=register";
    static final String SendVerifyCode = "/User/mobile_auth";
    static final String SendGamecode = "/User/draw";
    static final String SendUpPassWord = "/User/forget_password";
    
    /**
     * Posts the chat bean to get_unread and parses a ChatMsgResult; SendChat below posts the same
     * bean type to fb_chat and reads only an InvokeResult.
     */
    public static ChatMsgResult SendChatMsg(ChatBean bean){
    	return ApiClient.postData(SendChatMsg, bean,ChatMsgResult.class);
    }
    public static InvokeResult SendChat(ChatBean bean){
    	return ApiClient.postData(SendChat, bean, InvokeResult.class);
    }
    public static LoginResult SendLandLogin(LoginInfo info){
    	return ApiClient.postData(SendLogin, info, LoginResult.class);
    }
    public static FriendResult SendFriend(LoginInfo info){
    	return ApiClient.postData(SendFriend, info, FriendResult.class);
    }
    public static FriendNearResult SendNearFriend(LoginInfo info){
    	return ApiClient.postData(SendNearFriend, info, FriendNearResult.class);
    }
    /**
     * The only call that takes a string map and goes through ApiClient.postForm rather than
     * posting a parameter object.
     */
    public static InvokeResult SendLoadImg(HashMap<String,String> map){
    	return ApiClient.postForm(SendHeadImg, map, InvokeResult.class);
    }
    /**
     * Posts to qiandao_record through SendSignData, not to the SendSign constant's qiandao action;
     * SendUserSign below is the call that uses qiandao.
     */
    public static SignResult SendSign(LoginInfo info){
    	return ApiClient.postData(SendSignData, info, SignResult.class);
    }
    public static InvokeResult SendSaySay(SaySayPara para){
    	return ApiClient.postData(SendSay, para, InvokeResult.class);
    }
    /**
     * SendTuck and SendFeed both take a FeedPara but post to different actions, tucao and
     * user_retroaction.
     */
    public static InvokeResult SendTuck(FeedPara para){
    	return ApiClient.postData(SendTuck, para, InvokeResult.class);
    }
    /**
     * Same add_friend action as GroupService.SendAcceptRequest, but the reply here is read only as
     * an InvokeResult.
     */
    public static InvokeResult SendAddFriend(AddFriendBean bean){
    	return ApiClient.postData(SendAddFriend, bean, InvokeResult.class);
    }
    public static InvokeResult SendLandAlert(LoginInfo info){
    	return ApiClient.postData(SendAlertUser, info, InvokeResult.class);
    }
    /**
     * Sent with getJson to the SendAlert path, which already carries its own query string.
     */
    public static InvokeResult SendAlertPass(AlertPara para){
    	return ApiClient.getJson(SendAlert, para, InvokeResult.class);
    }
    /**
     * SendUserSign, SendTimes and SendDraw all post a DrawBean; only SendTimes reads a richer
     * DrawNumberResult.
     */
    public static InvokeResult SendUserSign(DrawBean bean){
    	return ApiClient.postData(SendSign, bean, InvokeResult.class);
    }
    public static InvokeResult SendMarketMsg(MsgSendPara para){
    	return ApiClient.postData(SendMarketMsg, para, InvokeResult.class);
    }
    public static InvokeResult SendJobMsg(JobSendPara para){
    	return ApiClient.postData(SendJobMsg, para, InvokeResult.class);
    }
    /**
     * The prize calls map to actions as follows: SendChangePrize posts to exchange_record,
     * SendChange to credits_exchange, and SendPrizeChange to exchange_list.
     */
    public static PrizeChangeResult SendChangePrize(PrizePara para){
    	return ApiClient.postData(SendChangePrize, para, PrizeChangeResult.class);
    }
    public static InvokeResult SendChange(PrizeBean bean){
    	return ApiClient.postData(SendChange, bean, InvokeResult.class);
    }
    public static PrizeResult SendPrizeRecode(PrizePara para){
    	return ApiClient.postData(SendPrizeRecode, para, PrizeResult.class);
    }
    public static PrizeChangeResult SendPrizeChange(String str){
    	// The only call that hands postData a bare String as the request body.
    	return ApiClient.postData(SendPrizeChange, str, PrizeChangeResult.class);
    }
    public static InvokeResult SendFeed(FeedPara para){
    	return ApiClient.postData(SendFeed, para, InvokeResult.class);
    }
    public static DrawNumberResult SendTimes(DrawBean bean){
    	return ApiClient.postData(SendTimes, bean, DrawNumberResult.class);
    }
    public static InvokeResult SendDraw(DrawBean bean){
    	return ApiClient.postData(SendDraw, bean, InvokeResult.class);
    }
    public static InvokeResult SendDeleteFriend(AddFriendBean bean){
    	return ApiClient.postData(SendFriendDelete, bean, InvokeResult.class);
    }
    public static CityResult SendSchool(SchoolPara para){
    	// Posts to the get_university action, reading the reply as a CityResult.
    	return ApiClient.postData(GetUniversity, para, CityResult.class);
    }
    public static InvokeResult SendUpPass(RequestPara<String> para){
    	// SendUpPass and ToolsUpdata both use getJson with a RequestPara<String>; SendUpPassWord
    	// is a slash path, ToolsUpdata a bare query string.
    	return ApiClient.getJson(SendUpPassWord, para, InvokeResult.class);
    }
    public static UpdataResult ToolsUpdata(RequestPara<String> para){
    	return ApiClient.getJson(ToolsUpdata, para, UpdataResult.class);
    }
    /**
     * 注册接口
     */
    public static RegistResult SendRegist(LoginInfo info){
    	// Registration posts the same LoginInfo type used for login, to the register action, and
    	// reads a RegistResult.
    	return ApiClient.postData(SendRegist, info, RegistResult.class);
    }
    
    
}
