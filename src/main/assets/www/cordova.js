// Stand-in for the page side of Apache Cordova 2.x (not served by any registry): cordova.exec through the cordovaNative bridge, and the page's p parameter.
var cordova = {
	callbacks: {},
	seq: 0,
	exec: function (success, fail, service, action, args) {
		var id = service + cordova.seq++;
		cordova.callbacks[id] = success;
		window.cordovaNative.exec(service, action, id, JSON.stringify(args || []));
	},
	callbackFromNative: function (id, message) {
		var f = cordova.callbacks[id];
		delete cordova.callbacks[id];
		if (f) f(message);
	},
	/** The query parameter name, decoded, and parsed when it is JSON; null when absent. */
	param: function (name) {
		var m = new RegExp("[?&]" + name + "=([^&]*)").exec(location.search);
		if (!m) return null;
		var s = decodeURIComponent(m[1].replace(/\+/g, " "));
		try { return JSON.parse(s); } catch (e) { return s; }
	},
	/** Lists the fields of p as "name: value" lines in the element with the given id. */
	showParam: function (id) {
		var p = cordova.param("p"), el = document.getElementById(id);
		if (p === null) return;
		if (typeof p !== "object") p = { p: p };
		for (var k in p) {
			var line = document.createElement("div");
			line.textContent = k + ": " + p[k];
			el.appendChild(line);
		}
	}
};
