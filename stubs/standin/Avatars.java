// Stand-in: the avatar service, GET http://jianghu.taobao.com/wangwang/headshow.htm?longId=<name>
// (also served as http://avatar.example/headshow.htm and http://avatars.example/headshow.htm).
// Answers a small PNG: one solid square whose colour is derived from the requested name, so each
// user's placeholder differs.
package standin;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

final class Avatars implements HttpStandIn.Route {

	public byte[] answer(HttpStandIn.Request request) throws Exception {
		String name = request.param("longId");
		if (name == null || name.length() == 0) {
			return null;
		}
		BufferedImage image = new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB);
		int rgb = Color.HSBtoRGB((name.hashCode() & 0xffff) / 65535f, 0.5f, 0.8f);
		for (int x = 0; x < 40; x++) {
			for (int y = 0; y < 40; y++) {
				image.setRGB(x, y, rgb);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}
}
