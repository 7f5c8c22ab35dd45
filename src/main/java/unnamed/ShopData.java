/*
 * Static shop catalogue whose prices, titles and descriptions are parallel arrays over five items,
 * so entry i of each describes the same item, with service and channel codes alongside.
 */
package unnamed;

public final class ShopData {
	public static int[] prices = new int[] { 4, 2, 2, 2, 2 };
	public static String[] itemTitles = new String[] { "购买关卡", "购买金钱", "购买特殊道具",
			"购买特殊道具", "购买休闲模式" };
	public static String[] itemDescriptions = new String[] {
			"集聚众多网络红人的斗地主，尝试另类的爽快！开启后续关卡（另赠送50万金钱）。只需信息费4元。",
			"只有腰包鼓才能有底气。50万金钱立马送到你手里（另赠送50万金钱），总100万金钱。只需信息费2元。",
			"随心所欲想要好牌就好牌，立即拥有20次使用超级牌的机会，还等什么？只需信息费2元。",
			"随心所欲想要好牌就好牌，立即拥有50次使用超级牌的机会，还等什么？只需信息费2元。",
			"开启休闲模式，等你无尽的挑战和爽快，永无时间限制（另赠送50万金钱）。只需信息费2元。" };

	public static String servicePhone = "000-00000000";
	public static String channelCode = "574";
	public static String regionCode = "028";

}
