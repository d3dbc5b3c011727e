/*
 * Replacement for the app's own TCP server, which can't be had here. It is compiled for the tests
 * and the start only. It speaks the app's packet format (util/SendPacket builds the replies,
 * util/ResponseData reads the requests), one request per connection, listens on 127.0.0.1 only and
 * keeps its state in memory, where a run may change it as the ad network, the clock or the
 * operator would (a user's coin, mission-4 start, coupon state).
 */
package com.challenge.server;

import com.challenge.util.AppInfo;
import com.challenge.util.ResponseData;
import com.challenge.util.SendPacket;

import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MissionServer {
	static final int LOGIN = 1, SELECT = 2, INSERT = 3, UPDATE = 4;
	static final int FAIL = 0, SUCCESS = 1, CERTI_FAIL = 2;
	static final String STAMP = "yyyyMMddHHmmss";
	static final String UNSUPPORTED = "지원하지 않는 요청입니다.";
	static final File MYAPPS = new File("stubs/server/myapps.tsv");

	/** One member, as the server stores it. */
	public static final class User {
		public final String idx;
		public final String id;
		final String password;
		final String recommenderIdx;
		final String recommenderNick;
		String certi = "";
		public int myapp = 0;
		public String coin = "0";
		public String mission = "1";
		public String cards = "0";
		/** When mission 4 started (yyyyMMddHHmmss), null before update 4. */
		public String mission4Start;
		/** Times at which a new member named this one as recommender. */
		public final List<String> recommendations = new ArrayList<String>();
		/** Times of the install rewards (insert 2). */
		public final List<String> installRewards = new ArrayList<String>();
		/** Coupon rows: title, state ("0" pending). */
		public final List<String[]> coupons = new ArrayList<String[]>();

		User(String idx, String id, String password, User recommender) {
			this.idx = idx;
			this.id = id;
			this.password = password;
			recommenderIdx = recommender == null ? "0" : recommender.idx;
			recommenderNick = recommender == null ? "" : recommender.id;
		}
	}

	/** Version row of login 2: banner, the latest version, a first message, a new package. */
	public String banner, lastVersion, firstMessage, newPackage;

	private final Map<String, User> users = new LinkedHashMap<String, User>();
	private final SecureRandom random = new SecureRandom();
	private int lastIdx = 0;
	private ServerSocket socket;

	/** Listens on 127.0.0.1 at the given port, unless already listening, and answers each connection on its own thread. */
	public synchronized void start(int port) throws IOException {
		if (socket != null) {
			return;
		}
		socket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
		final ServerSocket listening = socket;
		Thread acceptor = new Thread(() -> acceptLoop(listening), "mission-server");
		acceptor.setDaemon(true);
		acceptor.start();
	}

	public synchronized void stop() throws IOException {
		if (socket != null) {
			socket.close();
			socket = null;
		}
	}

	public int port() {
		return socket.getLocalPort();
	}

	public MissionServer() {
		reset();
	}

	/** Forgets every member and restores the version row. */
	public synchronized void reset() {
		users.clear();
		lastIdx = 0;
		banner = "";
		lastVersion = AppInfo.VERSION_INFO;
		firstMessage = "";
		newPackage = "";
	}

	/** Adds a member as a join without recommender would. */
	public synchronized User addUser(String id, String password) {
		User user = new User(Integer.toString(++lastIdx), id, password, null);
		users.put(user.idx, user);
		return user;
	}

	/** The member with this login ID, or null. */
	public synchronized User user(String id) {
		for (User user : users.values()) {
			if (user.id.equals(id)) {
				return user;
			}
		}
		return null;
	}

	private void acceptLoop(ServerSocket listening) {
		while (!listening.isClosed()) {
			try {
				final Socket client = listening.accept();
				Thread worker = new Thread(() -> serve(client), "mission-server-client");
				worker.setDaemon(true);
				worker.start();
			} catch (IOException closed) {
				return;
			}
		}
	}

	private void serve(Socket client) {
		try (Socket connection = client) {
			DataInputStream in = new DataInputStream(connection.getInputStream());
			byte[] body = new byte[in.readInt()];
			in.readFully(body);
			byte[] reply = answer(new ResponseData(body)).getSendData();
			OutputStream out = connection.getOutputStream();
			out.write(reply);
			out.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	synchronized SendPacket answer(ResponseData request) {
		SendPacket reply = new SendPacket();
		reply.setMainCmd(request.getMainCmd());
		reply.setSubCmd(request.getSubCmd());
		List<String> args = request.getReceiveArray1Data();
		if (args == null) {
			args = Collections.emptyList();
		}
		int main = request.getMainCmd();
		if (main == LOGIN) {
			return login(request.getSubCmd(), args, reply);
		}
		if (main != SELECT && main != INSERT && main != UPDATE) {
			return fail(reply, UNSUPPORTED);
		}
		User user = args.size() < 2 ? null : users.get(args.get(0));
		if (user == null || !user.certi.equals(args.get(1))) {
			reply.setResultCmd(CERTI_FAIL);
			reply.setResultData("인증 정보가 올바르지 않습니다.");
			return reply;
		}
		reply.setResultCmd(SUCCESS);
		switch (main * 100 + request.getSubCmd()) {
			case SELECT * 100 + 1:
				reply.setReceiveArray1Data(info(user));
				break;
			case SELECT * 100 + 3:
				reply.setReceiveArray1Data(info(user));
				reply.setReceiveArray2Data(myApps());
				break;
			case SELECT * 100 + 4:
				if (!user.coupons.isEmpty()) {
					ArrayList<ArrayList<String>> rows = new ArrayList<ArrayList<String>>();
					for (String[] coupon : user.coupons) {
						rows.add(new ArrayList<String>(Arrays.asList(coupon)));
					}
					reply.setReceiveArray2Data(rows);
				}
				break;
			case SELECT * 100 + 5:
				reply.setResultData(Integer.toString(user.recommendations.size()));
				break;
			case SELECT * 100 + 6:
				reply.setReceiveArray1Data(streakDays(user));
				ArrayList<ArrayList<String>> dates = new ArrayList<ArrayList<String>>();
				dates.add(new ArrayList<String>(user.recommendations));
				dates.add(new ArrayList<String>(user.installRewards));
				reply.setReceiveArray2Data(dates);
				break;
			case SELECT * 100 + 7:
				reply.setResultData(user.cards);
				break;
			case INSERT * 100 + 2:
				user.myapp |= Integer.parseInt(args.get(2));
				user.installRewards.add(now());
				break;
			case INSERT * 100 + 3:
				users.remove(user.idx);
				break;
			case UPDATE * 100 + 2:
				user.mission = "2";
				break;
			case UPDATE * 100 + 3:
				user.mission = "3";
				break;
			case UPDATE * 100 + 4:
				user.mission = "4";
				user.mission4Start = now();
				break;
			case UPDATE * 100 + 5:
				user.mission = "5";
				user.cards = deal();
				reply.setResultData(user.cards);
				break;
			case UPDATE * 100 + 7:
				user.mission = "100";
				break;
			case UPDATE * 100 + 8:
				user.mission = "10";
				user.coupons.add(new String[] {"편의점 상품권 5,000원", "0"});
				break;
			default:
				return fail(reply, UNSUPPORTED);
		}
		return reply;
	}

	private SendPacket login(int sub, List<String> args, SendPacket reply) {
		if (sub == 2) {
			ArrayList<ArrayList<String>> addresses = new ArrayList<ArrayList<String>>();
			addresses.add(new ArrayList<String>(Arrays.asList("127.0.0.1", Integer.toString(port()))));
			reply.setReceiveArray2Data(addresses);
			reply.setReceiveArray1Data(new ArrayList<String>(
					Arrays.asList("1", "0", "0", banner, lastVersion, firstMessage, newPackage)));
			reply.setResultCmd(SUCCESS);
			return reply;
		}
		if (sub == 5 && args.size() >= 2) {
			User user = user(args.get(0));
			if (user == null || !user.password.equals(args.get(1))) {
				return fail(reply, "아이디 또는 비밀번호가 올바르지 않습니다.");
			}
			return signedIn(user, reply);
		}
		if (sub == 6 && args.size() >= 4) {
			if (user(args.get(0)) != null) {
				return fail(reply, "이미 사용 중인 아이디입니다.");
			}
			User recommender = user(args.get(2));
			User user = new User(Integer.toString(++lastIdx), args.get(0), args.get(1), recommender);
			users.put(user.idx, user);
			if (recommender != null) {
				recommender.recommendations.add(now());
			}
			return signedIn(user, reply);
		}
		return fail(reply, UNSUPPORTED);
	}

	private SendPacket signedIn(User user, SendPacket reply) {
		user.certi = Long.toHexString(random.nextLong());
		reply.setResultCmd(SUCCESS);
		reply.setReceiveArray1Data(new ArrayList<String>(Arrays.asList(user.idx, user.certi)));
		return reply;
	}

	private static SendPacket fail(SendPacket reply, String message) {
		reply.setResultCmd(FAIL);
		reply.setResultData(message);
		return reply;
	}

	/** The 14 fields of util/AppInfo.setMyInfo. */
	private static ArrayList<String> info(User user) {
		return new ArrayList<String>(Arrays.asList(user.id, Integer.toString(user.myapp), "0", user.coin, "0",
				user.mission, "0", "0", "0", "0", user.cards, now(), user.recommenderIdx, user.recommenderNick));
	}

	/** Today, and the end of the seven days that start with mission 4. */
	private static ArrayList<String> streakDays(User user) {
		Calendar end = Calendar.getInstance();
		try {
			if (user.mission4Start != null) {
				end.setTime(new SimpleDateFormat(STAMP).parse(user.mission4Start));
			}
		} catch (java.text.ParseException e) {
			throw new IllegalStateException(e);
		}
		end.add(Calendar.DATE, 7);
		return new ArrayList<String>(Arrays.asList(new SimpleDateFormat("yyyyMMdd").format(new Date()),
				new SimpleDateFormat(STAMP).format(end.getTime())));
	}

	private static ArrayList<ArrayList<String>> myApps() {
		ArrayList<ArrayList<String>> rows = new ArrayList<ArrayList<String>>();
		try {
			for (String line : Files.readAllLines(MYAPPS.toPath(), StandardCharsets.UTF_8)) {
				if (line.isEmpty() || line.startsWith("#")) {
					continue;
				}
				ArrayList<String> row = new ArrayList<String>(Arrays.asList(line.split("\t")));
				row.set(4, new File(row.get(4)).getAbsoluteFile().toURI().toString());
				rows.add(row);
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return rows;
	}

	private String deal() {
		List<Character> digits = new ArrayList<Character>();
		for (char digit = '0'; digit <= '9'; digit++) {
			digits.add(digit);
		}
		Collections.shuffle(digits, random);
		StringBuilder cards = new StringBuilder();
		for (char digit : digits) {
			cards.append(digit);
		}
		return cards.toString();
	}

	static String now() {
		return new SimpleDateFormat(STAMP).format(new Date());
	}
}
