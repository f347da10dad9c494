/*
 * Runs the library's helpers once on fixed sample input and prints what comes back: audio settings
 * from a JSON map, a data request from a source and request params, the container type of a track
 * list, a point and a converted string.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONObject;

/**
 * Builds a few values, calls some of the library's jobs with them and prints what they return.
 */
public class Example {
    public static void main(String[] args) throws Exception {
        // Each put returns the same JSONObject, so the six settings chain onto one object that
        // then becomes the call's arguments.
        JSONObject audio = new JSONObject()
                .put("isSpeakerphoneOn", true).put("stayAwake", false).put("contentType", 2)
                .put("usageType", 1).put("audioFocus", 3).put("audioMode", 0);
        AudioAttributesConfig config = PluginUtils.toAudioAttributes(new MethodCall(audio, "setAudioAttributes"));
        System.out.println("audio attributes: speakerphone=" + config.isSpeakerphoneOn + ", contentType="
                + config.contentType + ", usageType=" + config.usageType + ", audioMode=" + config.audioMode);

        // The title is null, which MediaSourceInfo allows.
        MediaSourceInfo source = new MediaSourceInfo(null, Collections.singletonList(new SourceEntry("https://media.example/films/intro.mp4")));
        DataRequest request = PluginUtils.buildDataRequest(source, "https://media.example/streams/", new MediaRequestParams("part1.mp4", 0, 4096), 0);
        System.out.println("data request: uri=" + request.uri + ", key=" + request.key + ", length=" + request.length);

        // One image track and one audio track, so getContainerMimeType is given a list that mixes
        // the two kinds.
        ArrayList<TrackEntry> tracks = new ArrayList<>();
        tracks.add(new TrackEntry(new Track(new Format("image/heic"))));
        tracks.add(new TrackEntry(new Track(new Format("audio/opus"))));
        System.out.println("container of heic + opus: " + PluginUtils.getContainerMimeType(tracks));

        System.out.println("point: " + new LatLng(48.8584f, 2.2945f));
        System.out.println("screaming snake case: " + PluginUtils.toScreamingSnakeCase("maxBitrate per track"));
    }
}
