// Stand-in for the app's server (not available): the work of each endpoint on accounts, friends, chat and points kept in memory.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/** Every call runs under the server's lock. */
final class Actions {
	static final String[] DETAIL = {"name", "sex", "birthday", "department", "grade", "enrollment_time",
			"education_back", "emotional_state", "constellation"};
	static final Map<String, String> SCHOOLS = Map.of(
			"长沙", "中南大学,湖南大学,湖南师范大学,长沙理工大学,湖南农业大学",
			"北京", "北京大学,清华大学,中国人民大学,北京师范大学,北京航空航天大学",
			"上海", "复旦大学,上海交通大学,同济大学,华东师范大学",
			"武汉", "武汉大学,华中科技大学,武汉理工大学,华中师范大学",
			"广州", "中山大学,华南理工大学,暨南大学,华南师范大学",
			"杭州", "浙江大学,浙江工业大学,杭州电子科技大学,浙江工商大学");
	/** id, goods_name, needs_point */
	static final String[][] PRIZES = {{"1", "校园笔记本", "50"}, {"2", "保温水杯", "100"},
			{"3", "16G U盘", "200"}, {"4", "电影票两张", "300"}};
	static final int[] DRAW_VALUES = {5, 10, 20, 50};
	static final int SIGN_POINTS = 5;
	static final Set<String> NEEDS_USER = Set.of("detail_info", "head_image", "add_friend", "request_info",
			"get_friend", "add_group", "delete_group", "edit_group", "edit_remark", "fb_chat", "get_unread",
			"qiandao", "qiandao_record", "prize_times", "draw", "get_record", "credits_exchange", "exchange_record");

	static final class User {
		final String id;
		String username, password, indepPwd, shool, address, signDay;
		final Map<String, String> detail = new HashMap<>();
		int points, draws = 3;
		final List<JsonObject> signs = new ArrayList<>(), wins = new ArrayList<>();
		final List<String[]> exchanged = new ArrayList<>();
		/** groupid -> group_name */
		final Map<String, String> groups = new LinkedHashMap<>();
		/** friend id -> {groupid or null, remark} */
		final Map<String, String[]> friends = new LinkedHashMap<>();
		/** requester id -> "1" pending / "2" refused */
		final Map<String, String> requests = new LinkedHashMap<>();

		User(String id) {
			this.id = id;
		}
	}

	/** content is the picture's path for status "2". */
	static final class Message {
		final String from, to, content, status;
		boolean read;

		Message(String from, String to, String content, String status) {
			this.from = from;
			this.to = to;
			this.content = content;
			this.status = status;
		}
	}

	private final Map<String, byte[]> files;
	private final Map<String, User> users = new LinkedHashMap<>();
	private final List<Message> messages = new ArrayList<>();
	private final Map<String, List<JsonObject>> posts = new HashMap<>();
	private final Random random = new Random();
	private int groupSeq, chatSeq;
	/** "http://" + Host of the request being handled */
	private String base;

	Actions(Map<String, byte[]> files) {
		this.files = files;
	}

	JsonObject handle(JsonObject p, String base) {
		this.base = base;
		String a = s(p, "a");
		User me = users.get(s(p, "userid"));
		if (me == null && NEEDS_USER.contains(a)) {
			return fail("用户不存在");
		}
		switch (a == null ? "" : a) {
			case "register": return register(p);
			case "login": return login(p);
			case "detail_info": return detail(me, p);
			case "change_pwd": return changePwd(p);
			case "head_image": return headImage(me, p);
			case "get_university": return university(p);
			case "get_nearfriend": return nearFriends(me, p);
			case "add_friend": return addFriend(me, p);
			case "request_info": return requests(me);
			case "get_friend": return friends(me);
			case "add_group": return addGroup(me, p);
			case "delete_group": return deleteGroup(me, p);
			case "edit_group": return editGroup(me, p);
			case "edit_remark": return editRemark(me, p);
			case "fb_chat": return chat(me, p);
			case "get_unread": return unread(me, p);
			case "p_shou": return post(a, p, "content", "发表说说成功");
			case "tucao": return post(a, p, "content", "吐槽成功");
			case "user_retroaction": return post(a, p, "content", "意见提交成功");
			case "goods_add": return post(a, p, "goods_name", "发布信息成功");
			case "fbqz": return post(a, p, "job_name", "发布信息成功");
			case "qiandao": return sign(me);
			case "qiandao_record": return ok("获取成功", page(newest(me.signs), p));
			case "prize_times": return times(me);
			case "draw": return draw(me);
			case "get_record": return ok("获取成功", page(newest(me.wins), p));
			case "exchange_list": return prizeList();
			case "credits_exchange": return exchange(me, p);
			case "exchange_record": return exchanged(me);
			case "version_info": return version();
			default: return fail("未知的接口");
		}
	}

	private JsonObject register(JsonObject p) {
		String name = s(p, "username"), pwd = s(p, "password");
		if (empty(name) || empty(pwd)) {
			return fail("用户名和密码不能为空");
		}
		if (byName(name) != null) {
			return fail("用户名已被注册");
		}
		User u = new User(String.valueOf(users.size() + 1));
		u.username = name;
		u.password = pwd;
		u.shool = or(s(p, "shool"));
		u.address = or(s(p, "address"));
		users.put(u.id, u);
		return ok("注册成功", new JsonPrimitive(u.id));
	}

	private JsonObject login(JsonObject p) {
		User u = byName(s(p, "username"));
		if (u == null) {
			return fail("用户不存在");
		}
		if (!u.password.equals(s(p, "password"))) {
			return fail("密码错误");
		}
		return ok("登录成功", profile(u, false));
	}

	private JsonObject detail(User me, JsonObject p) {
		String name = s(p, "username");
		if (!empty(name) && !name.equals(me.username)) {
			if (byName(name) != null) {
				return fail("用户名已被注册");
			}
			me.username = name;
		}
		if (s(p, "shool") != null) {
			me.shool = s(p, "shool");
		}
		for (String k : DETAIL) {
			if (s(p, k) != null) {
				me.detail.put(k, s(p, k));
			}
		}
		return ok("修改资料成功", null);
	}

	/** With new_pwd: changes the password; without: keeps old_pwd as the independent password. */
	private JsonObject changePwd(JsonObject p) {
		User u = byName(s(p, "username"));
		String old = s(p, "old_pwd"), neu = s(p, "new_pwd");
		if (u == null) {
			return fail("用户不存在");
		}
		if (neu == null) {
			if (empty(old)) {
				return fail("密码不能为空");
			}
			u.indepPwd = old;
			return ok("独立密码设置成功", null);
		}
		if (!u.password.equals(old)) {
			return fail("原密码错误");
		}
		if (empty(neu)) {
			return fail("新密码不能为空");
		}
		u.password = neu;
		return ok("密码修改成功", null);
	}

	private JsonObject headImage(User me, JsonObject p) {
		byte[] img = decode(s(p, "photo"));
		if (img == null) {
			return fail("图片数据有误");
		}
		files.put(avatarPath(me.id), img);
		return ok("上传成功", new JsonPrimitive(head(me)));
	}

	private JsonObject university(JsonObject p) {
		String city = s(p, "city");
		if (empty(city)) {
			return fail("请先选择城市");
		}
		city = city.trim();
		if (city.endsWith("市")) {
			city = city.substring(0, city.length() - 1);
		}
		String schools = SCHOOLS.get(city);
		return schools == null ? fail("暂无" + city + "的高校数据") : ok("获取成功", new JsonPrimitive(schools));
	}

	private JsonObject nearFriends(User me, JsonObject p) {
		String shool = s(p, "shool");
		if (empty(shool) && me != null) {
			shool = me.shool;
		}
		if (empty(shool)) {
			return fail("请先设置学校");
		}
		List<JsonObject> rows = new ArrayList<>();
		for (User u : users.values()) {
			if (u != me && shool.equals(u.shool)) {
				rows.add(profile(u, true));
			}
		}
		return ok("获取成功", page(rows, p));
	}

	/** Without status: a request from userid to friend; with status: userid answers friend's request. */
	private JsonObject addFriend(User me, JsonObject p) {
		User other = users.get(s(p, "friend"));
		if (other == null) {
			return fail("对方用户不存在");
		}
		String status = s(p, "status");
		if (status == null) {
			if (other == me) {
				return fail("不能添加自己为好友");
			}
			if (me.friends.containsKey(other.id)) {
				return fail("你们已经是好友了");
			}
			other.requests.put(me.id, "1");
			return ok("好友请求已发送", null);
		}
		if (!me.requests.containsKey(other.id)) {
			return fail("没有该好友请求");
		}
		if ("1".equals(status)) {
			me.requests.remove(other.id);
			other.requests.remove(me.id);
			me.friends.putIfAbsent(other.id, new String[] {null, ""});
			other.friends.putIfAbsent(me.id, new String[] {null, ""});
			return ok("已添加好友", null);
		}
		if ("2".equals(status)) {
			me.requests.put(other.id, "2");
			return ok("已拒绝", null);
		}
		return fail("无效的操作");
	}

	private JsonObject requests(User me) {
		JsonArray rows = new JsonArray();
		for (Map.Entry<String, String> r : me.requests.entrySet()) {
			JsonObject o = new JsonObject();
			o.addProperty("userid", r.getKey());
			o.addProperty("request_status", r.getValue());
			o.add("moreinfo", profile(users.get(r.getKey()), true));
			rows.add(o);
		}
		return rows.size() > 0 ? ok("获取成功", rows) : answer("0", "暂无好友请求", rows);
	}

	private JsonObject friends(User me) {
		JsonArray group = new JsonArray(), data = new JsonArray(), none = new JsonArray(), dflt = new JsonArray();
		Map<String, JsonArray> lists = new HashMap<>();
		for (Map.Entry<String, String> g : me.groups.entrySet()) {
			group.add(groupBean(g.getKey(), g.getValue()));
			JsonArray list = new JsonArray();
			data.add(list);
			lists.put(g.getKey(), list);
		}
		dflt.add(none);
		for (Map.Entry<String, String[]> f : me.friends.entrySet()) {
			User u = users.get(f.getKey());
			String gid = f.getValue()[0];
			int noread = 0;
			for (Message m : messages) {
				if (!m.read && m.from.equals(u.id) && m.to.equals(me.id)) {
					noread++;
				}
			}
			JsonObject o = new JsonObject();
			o.addProperty("userid", u.id);
			o.addProperty("noread", String.valueOf(noread));
			o.addProperty("group_name", gid == null ? "我的好友" : me.groups.get(gid));
			o.addProperty("remark", f.getValue()[1]);
			o.add("moreinfo", profile(u, true));
			(gid == null ? none : lists.get(gid)).add(o);
		}
		JsonObject r = ok("获取成功", data);
		r.add("defoultdata", dflt);
		r.add("group", group);
		return r;
	}

	private JsonObject addGroup(User me, JsonObject p) {
		String name = s(p, "group_name");
		if (empty(name)) {
			return fail("分组名称不能为空");
		}
		if (me.groups.containsValue(name)) {
			return fail("该分组已存在");
		}
		String id = String.valueOf(++groupSeq);
		me.groups.put(id, name);
		return ok("添加分组成功", groupBean(id, name));
	}

	private JsonObject deleteGroup(User me, JsonObject p) {
		String gid = s(p, "groupid");
		if (me.groups.remove(gid) == null) {
			return fail("分组不存在");
		}
		for (String[] f : me.friends.values()) {
			if (gid.equals(f[0])) {
				f[0] = null;
			}
		}
		return ok("删除分组成功", null);
	}

	/** An empty groupid moves the friend back to no group. */
	private JsonObject editGroup(User me, JsonObject p) {
		String[] f = me.friends.get(s(p, "friend"));
		String gid = s(p, "groupid");
		if (f == null) {
			return fail("对方不是你的好友");
		}
		if (!empty(gid) && !me.groups.containsKey(gid)) {
			return fail("分组不存在");
		}
		f[0] = empty(gid) ? null : gid;
		return ok("修改成功", null);
	}

	private JsonObject editRemark(User me, JsonObject p) {
		String[] f = me.friends.get(s(p, "friend"));
		if (f == null) {
			return fail("对方不是你的好友");
		}
		f[1] = or(s(p, "remark"));
		return ok("修改成功", null);
	}

	private JsonObject chat(User me, JsonObject p) {
		User to = users.get(s(p, "friend"));
		String status = s(p, "status"), content = s(p, "content");
		if (to == null) {
			return fail("对方用户不存在");
		}
		if (empty(content)) {
			return fail("消息内容不能为空");
		}
		if ("2".equals(status)) {
			byte[] img = decode(content);
			if (img == null) {
				return fail("图片数据有误");
			}
			content = "/Uploadfile/chat/" + (++chatSeq) + ".jpg";
			files.put(content, img);
		} else if (!"0".equals(status) && !"1".equals(status)) {
			return fail("消息类型有误");
		}
		messages.add(new Message(me.id, to.id, content, status));
		return ok("发送成功", null);
	}

	/** The friend's unread messages to the user, each given once. */
	private JsonObject unread(User me, JsonObject p) {
		String from = s(p, "friend");
		JsonArray rows = new JsonArray();
		for (Message m : messages) {
			if (!m.read && m.to.equals(me.id) && m.from.equals(from)) {
				m.read = true;
				JsonObject o = new JsonObject();
				o.addProperty("content", "2".equals(m.status) ? base + m.content : m.content);
				o.addProperty("head_img", head(users.get(m.from)));
				o.addProperty("status", m.status);
				rows.add(o);
			}
		}
		return rows.size() > 0 ? ok("获取成功", rows) : answer("0", "暂无新消息", rows);
	}

	private JsonObject post(String action, JsonObject p, String required, String msg) {
		if (empty(s(p, required))) {
			return fail("请填写完整的信息");
		}
		posts.computeIfAbsent(action, k -> new ArrayList<>()).add(p);
		return ok(msg, null);
	}

	private JsonObject sign(User me) {
		Date now = new Date();
		String day = new SimpleDateFormat("yyyy-MM-dd").format(now);
		if (day.equals(me.signDay)) {
			return fail("今天已经签到过了");
		}
		me.signDay = day;
		me.points += SIGN_POINTS;
		JsonObject o = new JsonObject();
		o.addProperty("sign_point", "+" + SIGN_POINTS);
		o.addProperty("sign_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(now));
		me.signs.add(o);
		return ok("签到成功,积分+" + SIGN_POINTS, null);
	}

	private JsonObject times(User me) {
		JsonObject o = new JsonObject();
		o.addProperty("times", String.valueOf(me.draws));
		o.addProperty("point", String.valueOf(me.points));
		return ok("获取成功", o);
	}

	/** The msg of a won draw is the points won. */
	private JsonObject draw(User me) {
		if (me.draws <= 0) {
			return fail("抽奖次数已用完");
		}
		me.draws--;
		int value = DRAW_VALUES[random.nextInt(DRAW_VALUES.length)];
		me.points += value;
		JsonObject o = new JsonObject();
		o.addProperty("prize_name", value + "积分");
		o.addProperty("inputtime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
		me.wins.add(o);
		return ok(String.valueOf(value), null);
	}

	private JsonObject prizeList() {
		JsonArray rows = new JsonArray();
		for (String[] prize : PRIZES) {
			rows.add(prizeBean(prize));
		}
		return ok("获取成功", rows);
	}

	private JsonObject exchange(User me, JsonObject p) {
		String[] prize = null;
		for (String[] row : PRIZES) {
			if (row[0].equals(s(p, "id"))) {
				prize = row;
			}
		}
		if (prize == null) {
			return fail("奖品不存在");
		}
		int need = Integer.parseInt(prize[2]);
		if (me.points < need) {
			return fail("积分不足");
		}
		me.points -= need;
		me.exchanged.add(prize);
		return ok("兑换成功", null);
	}

	private JsonObject exchanged(User me) {
		JsonArray rows = new JsonArray();
		for (int i = me.exchanged.size() - 1; i >= 0; i--) {
			rows.add(prizeBean(me.exchanged.get(i)));
		}
		return ok("获取成功", rows);
	}

	private JsonObject version() {
		String latest = System.getProperty("xlwisschool.latest", "1");
		JsonObject o = new JsonObject();
		o.addProperty("innerversion", latest);
		o.addProperty("version", "1." + latest);
		o.addProperty("filesize", String.format("%.1fKB", files.get(StubServer.APK).length / 1024.0));
		o.addProperty("update", "1.优化好友和聊天功能\n2.修复已知问题");
		o.addProperty("download", base + StubServer.APK);
		return ok("已经是最新版本", o);
	}

	/** The login profile, or (friend) a FriendBean whose name falls back to the username. */
	private JsonObject profile(User u, boolean friend) {
		JsonObject o = new JsonObject();
		o.addProperty("userid", u.id);
		if (!friend) {
			o.addProperty("username", u.username);
		}
		o.addProperty("shool", u.shool);
		o.addProperty("head_image", head(u));
		for (String k : DETAIL) {
			o.addProperty(k, or(u.detail.get(k)));
		}
		if (friend && empty(u.detail.get("name"))) {
			o.addProperty("name", u.username);
		}
		return o;
	}

	private JsonObject prizeBean(String[] prize) {
		JsonObject o = new JsonObject();
		o.addProperty("id", prize[0]);
		o.addProperty("goods_name", prize[1]);
		o.addProperty("needs_point", prize[2]);
		o.addProperty("thumb", base + thumbPath(prize[0]));
		return o;
	}

	private static JsonObject groupBean(String id, String name) {
		JsonObject o = new JsonObject();
		o.addProperty("groupid", id);
		o.addProperty("group_name", name);
		return o;
	}

	private String head(User u) {
		return files.containsKey(avatarPath(u.id)) ? base + avatarPath(u.id) : "";
	}

	private User byName(String name) {
		for (User u : users.values()) {
			if (u.username.equals(name)) {
				return u;
			}
		}
		return null;
	}

	static String avatarPath(String id) {
		return "/Uploadfile/avatar/" + id + ".jpg";
	}

	static String thumbPath(String id) {
		return "/Uploadfile/prize/" + id + ".png";
	}

	/** One page (page from 1, default size 10) of rows. */
	private static JsonArray page(List<JsonObject> rows, JsonObject p) {
		long page = number(s(p, "page"), 1), size = number(s(p, "pagesize"), 10);
		JsonArray out = new JsonArray();
		for (long i = (page - 1) * size; i < rows.size() && out.size() < size; i++) {
			out.add(rows.get((int) i));
		}
		return out;
	}

	private static List<JsonObject> newest(List<JsonObject> rows) {
		List<JsonObject> copy = new ArrayList<>(rows);
		Collections.reverse(copy);
		return copy;
	}

	private static int number(String v, int dflt) {
		try {
			int n = Integer.parseInt(v.trim());
			return n > 0 ? n : dflt;
		} catch (RuntimeException e) {
			return dflt;
		}
	}

	/** Base64 text (line breaks allowed) to bytes; null when absent or not Base64. */
	private static byte[] decode(String text) {
		try {
			byte[] bytes = text == null ? null : Base64.getMimeDecoder().decode(text);
			return bytes == null || bytes.length == 0 ? null : bytes;
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	private static String s(JsonObject p, String key) {
		JsonElement e = p.get(key);
		return e == null || e instanceof JsonNull ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
	}

	private static boolean empty(String v) {
		return v == null || v.trim().isEmpty();
	}

	private static String or(String v) {
		return v == null ? "" : v;
	}

	static JsonObject answer(String state, String msg, JsonElement data) {
		JsonObject o = new JsonObject();
		o.addProperty("state", state);
		o.addProperty("msg", msg);
		if (data != null) {
			o.add("data", data);
		}
		return o;
	}

	private static JsonObject ok(String msg, JsonElement data) {
		return answer("1", msg, data);
	}

	private static JsonObject fail(String msg) {
		return answer("0", msg, null);
	}
}
