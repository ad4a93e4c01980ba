// Stand-in for the Baidu map SDK (not served by any registry): something added on top of a map.
package com.baidu.mapapi.map;

public class OverlayOptions {
}
