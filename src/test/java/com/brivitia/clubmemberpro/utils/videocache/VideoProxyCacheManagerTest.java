package com.brivitia.clubmemberpro.utils.videocache;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brivitia.clubmemberpro.utils.videocache.listener.IVideoCacheListener;
import com.brivitia.clubmemberpro.utils.videocache.model.VideoCacheInfo;
import com.brivitia.clubmemberpro.utils.videocache.utils.ProxyCacheUtils;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** A chat video is played from the local proxy while it is cached, and stays in the cache folder. */
public class VideoProxyCacheManagerTest {

  /**
   * 300 × 1024 = 307,200 bytes, compared byte for byte after passing through the proxy.
   */
  private final byte[] video = new byte[300 * 1024];
  private HttpServer origin;
  private File cacheDir;

  @Before
  public void setUp() throws Exception {
    // A fixed seed yields the same bytes on every run.
    new Random(7).nextBytes(video);
    // Port 0 lets the system pick a free port, which originUrl reads back.
    origin = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    origin.createContext("/chat.mp4", exchange -> {
      exchange.getResponseHeaders().add("Content-Type", "video/mp4");
      // Sending the exact length makes the origin answer with a Content-Length rather than
      // chunked.
      exchange.sendResponseHeaders(200, video.length);
      try (OutputStream body = exchange.getResponseBody()) {
        body.write(video);
      }
    });
    origin.createContext("/gone.mp4", exchange -> {
      // With HttpServer, -1 means the response has no body.
      exchange.sendResponseHeaders(404, -1);
      exchange.close();
    });
    origin.start();
    cacheDir = Files.createTempDirectory("videocache").toFile();
    // The singleton is configured again for each test so its files land in that test's folder:
    // one-hour expiry, 10 MiB limit, OkHttp for downloads.
    VideoProxyCacheManager.getInstance().initProxyConfig(new VideoProxyCacheManager.Builder()
        .setFilePath(cacheDir.getAbsolutePath())
        .setConnTimeOut(5000)
        .setReadTimeOut(5000)
        .setExpireTime(60 * 60 * 1000)
        .setMaxCacheSize(10L * 1024 * 1024)
        .setUseOkHttp(true)
        .build());
  }

  @After
  public void tearDown() {
    origin.stop(0);
  }

  private String originUrl(String path) {
    return "http://127.0.0.1:" + origin.getAddress().getPort() + path;
  }

  /**
   * Reads a response and asserts its status. For codes of 400 and up the body comes from the error
   * stream, and a missing error stream gives an empty array.
   */
  private static byte[] get(String url, String range, int expectedCode) throws Exception {
    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
    if (range != null) {
      connection.setRequestProperty("Range", range);
    }
    assertEquals(expectedCode, connection.getResponseCode());
    try (InputStream in = expectedCode < 400 ? connection.getInputStream() : connection.getErrorStream()) {
      return in == null ? new byte[0] : in.readAllBytes();
    }
  }

  /**
   * The latches let the test thread wait for callbacks that arrive on the cache's threads;
   * volatile makes the recorded values visible to it.
   */
  private static class Recorder implements IVideoCacheListener {
    final CountDownLatch finished = new CountDownLatch(1);
    final CountDownLatch error = new CountDownLatch(1);
    volatile int errorCode;
    volatile float percent;

    @Override public void onCacheStart(VideoCacheInfo cacheInfo) {}

    @Override public void onCacheProgress(VideoCacheInfo cacheInfo) {}

    @Override public void onCacheError(VideoCacheInfo cacheInfo, int errorCode) {
      this.errorCode = errorCode;
      error.countDown();
    }

    @Override public void onCacheForbidden(VideoCacheInfo cacheInfo) {}

    @Override public void onCacheFinished(VideoCacheInfo cacheInfo) {
      percent = cacheInfo.getPercent();
      finished.countDown();
    }
  }

  @Test
  public void playerGetsTheVideoFromTheProxyAndTheCacheKeepsIt() throws Exception {
    String url = originUrl("/chat.mp4");
    VideoProxyCacheManager manager = VideoProxyCacheManager.getInstance();
    Recorder recorder = new Recorder();
    manager.startRequestVideoInfo(url);
    manager.addCacheListener(url, recorder);
    String proxyUrl = ProxyCacheUtils.getProxyUrl(url, null, null);
    assertTrue(proxyUrl.startsWith("http://127.0.0.1:"));

    // Status 200 with the whole video shows the proxy passes the origin's bytes through unchanged.
    assertArrayEquals(video, get(proxyUrl, null, 200));
    assertTrue(recorder.finished.await(10, TimeUnit.SECONDS));
    // Completion reports 100 percent.
    assertEquals(100f, recorder.percent, 0f);
    // The cached file is named after the MD5 of the origin URL plus ".video".
    File cached = new File(cacheDir, ProxyCacheUtils.computeMD5(url) + ".video");
    assertArrayEquals(video, Files.readAllBytes(cached.toPath()));

    // A seek asks for the rest of the file from an offset.
    byte[] tail = get(proxyUrl, "bytes=1000-", 206);
    // The 206 answer holds bytes 1000 to the end, 306,200 in all.
    assertArrayEquals(Arrays.copyOfRange(video, 1000, video.length), tail);
    manager.removeCacheListener(url);
  }

  @Test
  public void missingVideoIsReportedAndNotServed() throws Exception {
    String url = originUrl("/gone.mp4");
    VideoProxyCacheManager manager = VideoProxyCacheManager.getInstance();
    Recorder recorder = new Recorder();
    manager.addCacheListener(url, recorder);
    manager.startRequestVideoInfo(url);

    assertTrue(recorder.error.await(10, TimeUnit.SECONDS));
    // The origin's 404 reaches the listener as the error code.
    assertEquals(404, recorder.errorCode);
    get(ProxyCacheUtils.getProxyUrl(url, null, null), null, 502);
    manager.removeCacheListener(url);
  }
}
