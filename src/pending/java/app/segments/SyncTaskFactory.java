/*
 * Static builders for the network tasks used in syncing. Each method pairs the given client with
 * the result of an h0_2 call on the auth token, and with the parser or serializer for that task.
 * The two per-key segment tasks also pass the target matching key to that call and use
 * KeyedHttpFetcherImpl. The events task uses HttpRecorder with a request serializer, and the rest
 * use HttpFetcherImpl. Every method declares URISyntaxException, so callers must handle it.
 */
package app.segments;

import io.split.android.client.network.h0_2;
import io.split.android.client.network.p_2;
import io.split.android.client.service.mysegments.MySegmentsResponseParser;

import java.net.URISyntaxException;

import changeparsing.ImpressionsResponseParser;
import changeparsing.SegmentChangeResponseParser;

import eventserialization.EventsRequestSerializer;

import fetchers.HttpFetcher;
import fetchers.HttpFetcherImpl;
import fetchers.HttpRecorder;
import fetchers.KeyedHttpFetcher;
import fetchers.KeyedHttpFetcherImpl;

import health.HealthResponseParser;

import largesegments.MyLargeSegmentsResponseParser;

import splitparsing.SplitChangeResponseParser;

import telemetry.TelemetryConfigResponseParser;
import telemetry.TelemetryStatsResponseParser;

public abstract class SyncTaskFactory {

    public static HttpFetcher createSplitsChangeTask(p_2 client, String authToken) throws URISyntaxException {
        return new HttpFetcherImpl(
                client,
                h0_2.c(authToken),
                new SplitChangeResponseParser()
        );
    }

    public static HttpFetcher createSegmentsChangeTask(p_2 client, String authToken) throws URISyntaxException {
        return new HttpFetcherImpl(
                client,
                h0_2.e(authToken),
                new SegmentChangeResponseParser()
        );
    }

    public static HttpFetcher createImpressionsTask(p_2 client, String authToken) throws URISyntaxException {
        return new HttpFetcherImpl(
                client,
                h0_2.d(authToken),
                new ImpressionsResponseParser()
        );
    }

    /**
     * The target matching key is passed to h0_2.f together with the token, so the result depends
     * on both.
     */
    public static KeyedHttpFetcher createMySegmentsTask(p_2 client, String authToken, String targetMatchingKey) throws URISyntaxException {
        return new KeyedHttpFetcherImpl(
                client,
                h0_2.f(authToken, targetMatchingKey),
                new MySegmentsResponseParser()
        );
    }

    public static KeyedHttpFetcher createMyLargeSegmentsTask(p_2 client, String authToken, String targetMatchingKey) throws URISyntaxException {
        return new KeyedHttpFetcherImpl(
                client,
                h0_2.h(authToken, targetMatchingKey),
                new MyLargeSegmentsResponseParser()
        );
    }

    /**
     * Events are sent, not fetched, so this builds an HttpRecorder with a serializer for the
     * request instead of a response parser.
     */
    public static HttpRecorder createEventsTask(p_2 client, String authToken) throws URISyntaxException {
        return new HttpRecorder(
                client,
                h0_2.i(authToken),
                new EventsRequestSerializer()
        );
    }

    /**
     * The two telemetry tasks use separate h0_2 calls and parsers but share the HttpFetcher type.
     */
    public static HttpFetcher createTelemetryStatsTask(p_2 client, String authToken) throws URISyntaxException {
        return new HttpFetcherImpl(
                client,
                h0_2.j(authToken),
                new TelemetryStatsResponseParser()
        );
    }

    public static HttpFetcher createTelemetryConfigTask(p_2 client, String authToken) throws URISyntaxException {
        return new HttpFetcherImpl(
                client,
                h0_2.k(authToken),
                new TelemetryConfigResponseParser()
        );
    }

    public static HttpFetcher createHealthTask(p_2 client, String authToken) throws URISyntaxException {
        return new HttpFetcherImpl(
                client,
                h0_2.l(authToken),
                new HealthResponseParser()
        );
    }
}
