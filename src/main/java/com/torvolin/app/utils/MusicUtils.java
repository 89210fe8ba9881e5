/*
 * Gives an edited video background music by splitting it, cutting a music piece and mixing.
 * extractorMusic splits a video into a silent picture file and a sound-only file. clip cuts a time
 * range out of a music track. audioMix decodes both sounds to 16-bit PCM through decode, brings
 * the music to the voice's rate and channel count with convert, and sums them sample by sample. It
 * then encodes the sum with encodeAac and joins it with the silent picture through copyTracks. No
 * state is shared between calls; each opens and releases its own extractors, codecs and muxers.
 */
package com.torvolin.app.utils;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Background music for an edited video, with the framework's MediaExtractor, MediaCodec and
 * MediaMuxer: split a video into its picture and its sound, cut a piece out of a music track, and
 * mix the original sound with the music into the final video. Every call blocks until it is done,
 * so callers run them off the main thread; the listener is called on the same thread.
 */
public class MusicUtils {
    private static final String TAG = "MusicUtils";
    private static final String AAC = MediaFormat.MIMETYPE_AUDIO_AAC;
    /**
     * Bit rate handed to the AAC encoder, 128 kbit/s.
     */
    private static final int AAC_BIT_RATE = 128000;
    /**
     * Each dequeue waits at most 10 ms, so the codec loops poll instead of blocking for good.
     */
    private static final long TIMEOUT_US = 10000;
    /**
     * One 1 MiB buffer per call is reused for every compressed sample that is read.
     */
    private static final int BUFFER_SIZE = 1024 * 1024;

    /**
     * Reports how extractorMusic or audioMix ended; both are called on the thread that ran the
     * work.
     */
    public interface AudioDecodeListener {
        void decodeOver();

        void decodeFail();
    }

    /**
     * Writes the video's picture track to videoOutPath and its sound track to audioOutPath (AAC in
     * an MP4 container), both copied without re-encoding. A video without sound leaves
     * audioOutPath empty.
     */
    public static void extractorMusic(String videoPath, String audioOutPath, String videoOutPath, AudioDecodeListener listener) {
        // Any IOException or RuntimeException, from setup or copying, is logged and turned into
        // decodeFail.
        try {
            MediaExtractor extractor = new MediaExtractor();
            int videoTrack;
            int audioTrack;
            // This extractor only finds the track indices and is released before copying;
            // copyTracks opens its own extractors on the same path.
            try {
                extractor.setDataSource(videoPath);
                videoTrack = findTrack(extractor, "video/");
                audioTrack = findTrack(extractor, "audio/");
            } finally {
                extractor.release();
            }
            // Without a picture track nothing is written and the call fails.
            if (videoTrack < 0) {
                listener.decodeFail();
                return;
            }
            // The picture file keeps the source's rotation tag; the sound file takes 0, since
            // rotation means nothing for sound.
            copyTracks(videoOutPath, getRotation(videoPath), new String[]{videoPath}, new int[]{videoTrack});
            if (audioTrack >= 0) {
                copyTracks(audioOutPath, 0, new String[]{videoPath}, new int[]{audioTrack});
            } else {
                // An empty file marks "no sound"; audioMix checks the length of this file to skip
                // decoding it.
                new FileOutputStream(audioOutPath).close();
            }
            listener.decodeOver();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "extractorMusic", e);
            listener.decodeFail();
        }
    }

    /**
     * Writes the part of the music (a file or url) from startMs to endMs to outPath: MP3 stays an
     * MP3 stream, other formats go into an MP4 container. Returns false when it cannot be read or
     * written.
     */
    public static boolean clip(String musicPath, String outPath, int startMs, int endMs) {
        // Released in the finally block on every path, including the early return false.
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(musicPath);
            int track = findTrack(extractor, "audio/");
            if (track < 0) {
                return false;
            }
            extractor.selectTrack(track);
            MediaFormat format = extractor.getTrackFormat(track);
            // Milliseconds become microseconds in long arithmetic, so a large endMs such as
            // 3,000,000 does not overflow int.
            long startUs = startMs * 1000L;
            long endUs = endMs * 1000L;
            // The cut starts at the sync sample at or before startMs, so it may begin slightly
            // early.
            extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            ByteBuffer buffer = ByteBuffer.allocate(BUFFER_SIZE);
            if (MediaFormat.MIMETYPE_AUDIO_MPEG.equals(format.getString(MediaFormat.KEY_MIME))) {
                // MP3 frames stand on their own: the cut is the frames one after another.
                try (OutputStream out = new FileOutputStream(outPath)) {
                    int size;
                    // Each pass reads a sample, then checks its time; the loop ends at end of
                    // stream (size -1) or at the first sample later than endUs.
                    while ((size = extractor.readSampleData(buffer, 0)) >= 0 && extractor.getSampleTime() <= endUs) {
                        // Copies exactly the sample's bytes, and clear readies the buffer for the
                        // next read at offset 0.
                        byte[] frame = new byte[size];
                        buffer.get(frame, 0, size);
                        buffer.clear();
                        out.write(frame);
                        extractor.advance();
                    }
                }
            } else {
                MediaMuxer muxer = new MediaMuxer(outPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
                try {
                    int outTrack = muxer.addTrack(format);
                    muxer.start();
                    MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
                    // A value of -1 means no sample has been written yet; the first sample's time
                    // becomes zero. E.g. samples at 9,980,000 and 10,003,220 us are written at 0
                    // and 23,220 us.
                    long firstUs = -1;
                    int size;
                    while ((size = extractor.readSampleData(buffer, 0)) >= 0 && extractor.getSampleTime() <= endUs) {
                        if (firstUs < 0) {
                            firstUs = extractor.getSampleTime();
                        }
                        // Every sample is written as a key frame with its rebased time.
                        info.set(0, size, extractor.getSampleTime() - firstUs, MediaCodec.BUFFER_FLAG_KEY_FRAME);
                        muxer.writeSampleData(outTrack, buffer, info);
                        extractor.advance();
                    }
                    // stop completes the MP4 file; release in the finally block runs even when
                    // writing fails.
                    muxer.stop();
                } finally {
                    muxer.release();
                }
            }
            return true;
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "clip", e);
            return false;
        } finally {
            extractor.release();
        }
    }

    /**
     * Mixes the video's own sound (videoAudioPath, at videoVolume) with the music (musicPath, at
     * musicVolume; 1 keeps a track as loud as it is), writes the mix as AAC to mixAudioPath, and
     * joins it with the silent picture (videoPath) into outVideoPath. The mix lasts as long as the
     * video's sound; without that sound, as long as the music.
     */
    public static void audioMix(String videoAudioPath, String musicPath, String mixAudioPath,
                                float videoVolume, float musicVolume, String videoPath, String outVideoPath,
                                AudioDecodeListener listener) {
        // decode throws IOException when the music has no sound track, which ends in decodeFail.
        try {
            Pcm music = decode(musicPath);
            // An empty file from extractorMusic means the video had no sound, so only the music is
            // used.
            Pcm voice = new File(videoAudioPath).length() > 0 ? decode(videoAudioPath) : null;
            // The output rate and channel count come from the voice when it exists, otherwise from
            // the music.
            Pcm base = voice != null ? voice : music;
            int sampleRate = base.sampleRate;
            // At most stereo: a six-channel base gives 2, mono stays 1.
            int channels = Math.min(base.channels, 2);
            short[] musicSamples = convert(music, sampleRate, channels);
            short[] voiceSamples = voice == null ? new short[0] : convert(voice, sampleRate, channels);
            // The voice sets the length: longer music is cut off, and shorter music leaves the
            // rest of the voice alone, as m is 0 there.
            int length = voice != null ? voiceSamples.length : musicSamples.length;
            short[] mixed = new short[length];
            for (int i = 0; i < length; i++) {
                float v = i < voiceSamples.length ? voiceSamples[i] * videoVolume : 0;
                float m = i < musicSamples.length ? musicSamples[i] * musicVolume : 0;
                // The scaled sum is rounded and clamped to 16 bits. E.g. voice 20000 at 1.0 plus
                // music 20000 at 0.8 gives 36000, written as 32767.
                mixed[i] = (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, Math.round(v + m)));
            }
            encodeAac(mixed, sampleRate, channels, mixAudioPath);
            // The mix file is reopened to find its track, because copyTracks needs a track index
            // in each source.
            int videoTrack = findTrack(videoPath, "video/");
            int audioTrack = findTrack(mixAudioPath, "audio/");
            if (videoTrack < 0 || audioTrack < 0) {
                listener.decodeFail();
                return;
            }
            // The picture is copied first, then the mix, and the video's rotation tag is kept.
            copyTracks(outVideoPath, getRotation(videoPath), new String[]{videoPath, mixAudioPath},
                    new int[]{videoTrack, audioTrack});
            listener.decodeOver();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "audioMix", e);
            listener.decodeFail();
        }
    }

    /**
     * 16-bit samples, channels interleaved.
     */
    private static class Pcm {
        /**
         * Interleaved: channel c of frame f sits at f * channels + c.
         */
        short[] samples;
        int sampleRate;
        int channels;
    }

    /**
     * Index of the first track whose MIME type starts with the prefix, or -1 when none matches.
     */
    private static int findTrack(MediaExtractor extractor, String mimePrefix) {
        for (int i = 0; i < extractor.getTrackCount(); i++) {
            String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
            if (mime != null && mime.startsWith(mimePrefix)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Same lookup on a path; the extractor is released even when opening throws.
     */
    private static int findTrack(String path, String mimePrefix) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(path);
            return findTrack(extractor, mimePrefix);
        } finally {
            extractor.release();
        }
    }

    /**
     * The clockwise turn a player gives the video, 0 when unknown.
     */
    private static int getRotation(String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            // An unparsable value throws NumberFormatException, which the catch below turns into
            // 0.
            return rotation == null ? 0 : Integer.parseInt(rotation);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            // A failing release is ignored so that the rotation already found is still returned.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Copies the given track of each source, as it is, into one MP4 file.
     */
    private static void copyTracks(String outPath, int rotation, String[] sources, int[] tracks) throws IOException {
        MediaMuxer muxer = new MediaMuxer(outPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        MediaExtractor[] extractors = new MediaExtractor[sources.length];
        int[] outTracks = new int[sources.length];
        try {
            // MediaMuxer takes the orientation hint only before start, so it is set here.
            if (rotation != 0) {
                muxer.setOrientationHint(rotation);
            }
            // All tracks are added before start, as MediaMuxer requires.
            for (int i = 0; i < sources.length; i++) {
                extractors[i] = new MediaExtractor();
                extractors[i].setDataSource(sources[i]);
                extractors[i].selectTrack(tracks[i]);
                outTracks[i] = muxer.addTrack(extractors[i].getTrackFormat(tracks[i]));
            }
            muxer.start();
            ByteBuffer buffer = ByteBuffer.allocate(BUFFER_SIZE);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            // Sources are drained one after another, keeping their own sample times, so the muxer
            // receives all of one track before the next.
            for (int i = 0; i < sources.length; i++) {
                int size;
                while ((size = extractors[i].readSampleData(buffer, 0)) >= 0) {
                    // The extractor's sync flag carries over as the muxer's key-frame flag.
                    int flags = (extractors[i].getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0
                            ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
                    info.set(0, size, extractors[i].getSampleTime(), flags);
                    muxer.writeSampleData(outTracks[i], buffer, info);
                    extractors[i].advance();
                }
            }
            muxer.stop();
        } finally {
            muxer.release();
            // Extractors left null by a failed setup are skipped.
            for (MediaExtractor extractor : extractors) {
                if (extractor != null) {
                    extractor.release();
                }
            }
        }
    }

    /**
     * Decodes the first sound track of the file or url to 16-bit PCM.
     */
    private static Pcm decode(String path) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        MediaCodec decoder = null;
        try {
            extractor.setDataSource(path);
            int track = findTrack(extractor, "audio/");
            if (track < 0) {
                throw new IOException("no sound in " + path);
            }
            extractor.selectTrack(track);
            MediaFormat format = extractor.getTrackFormat(track);
            // The decoder is chosen by the track's MIME type.
            decoder = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME));
            decoder.configure(format, null, null, 0);
            decoder.start();
            Pcm pcm = new Pcm();
            // Rate and channels from the container are the first guess; an output format change
            // below replaces them with what the decoder really produces.
            pcm.sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
            pcm.channels = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            boolean inputDone = false;
            // Each pass feeds at most one input buffer and drains at most one output buffer, until
            // output carries end of stream.
            while (true) {
                if (!inputDone) {
                    int in = decoder.dequeueInputBuffer(TIMEOUT_US);
                    if (in >= 0) {
                        int size = extractor.readSampleData(decoder.getInputBuffer(in), 0);
                        if (size < 0) {
                            // When the extractor runs out, an empty buffer flagged end of stream
                            // tells the decoder to flush.
                            decoder.queueInputBuffer(in, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        } else {
                            decoder.queueInputBuffer(in, 0, size, extractor.getSampleTime(), 0);
                            extractor.advance();
                        }
                    }
                }
                int outIndex = decoder.dequeueOutputBuffer(info, TIMEOUT_US);
                if (outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    MediaFormat outFormat = decoder.getOutputFormat();
                    pcm.sampleRate = outFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
                    pcm.channels = outFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
                } else if (outIndex >= 0) {
                    ByteBuffer buffer = decoder.getOutputBuffer(outIndex);
                    // Only the info.size bytes starting at info.offset are valid output.
                    byte[] chunk = new byte[info.size];
                    buffer.position(info.offset);
                    buffer.get(chunk);
                    out.write(chunk);
                    decoder.releaseOutputBuffer(outIndex, false);
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        break;
                    }
                }
            }
            byte[] bytes = out.toByteArray();
            // Bytes are read as little-endian 16-bit samples; an odd trailing byte is dropped by
            // the division.
            pcm.samples = new short[bytes.length / 2];
            ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(pcm.samples);
            return pcm;
        } finally {
            if (decoder != null) {
                decoder.release();
            }
            extractor.release();
        }
    }

    /**
     * The samples at the given rate (linear interpolation) and channel count (mono doubled, or
     * the first two channels kept).
     */
    private static short[] convert(Pcm pcm, int sampleRate, int channels) {
        int frames = pcm.samples.length / pcm.channels;
        // Frame count scaled by the rate ratio in long arithmetic, e.g. 88200 frames at 44100 Hz
        // become 96000 at 48000 Hz.
        int outFrames = (int) ((long) frames * sampleRate / pcm.sampleRate);
        short[] out = new short[outFrames * channels];
        for (int f = 0; f < outFrames; f++) {
            // Source position of output frame f, e.g. f = 1 from 44100 to 48000 Hz is 0.91875:
            // index 0, fraction 0.91875, mostly frame 1.
            double position = (double) f * pcm.sampleRate / sampleRate;
            int index = (int) position;
            double fraction = position - index;
            // Clamped so the last output frames never read past the final source frame.
            int next = Math.min(index + 1, frames - 1);
            for (int c = 0; c < channels; c++) {
                // For mono input both output channels read channel 0; wider input keeps its first
                // channels.
                int source = Math.min(c, pcm.channels - 1);
                short a = pcm.samples[index * pcm.channels + source];
                short b = pcm.samples[next * pcm.channels + source];
                out[f * channels + c] = (short) Math.round(a + (b - a) * fraction);
            }
        }
        return out;
    }

    /**
     * Encodes 16-bit PCM to AAC-LC in an MP4 container.
     */
    private static void encodeAac(short[] samples, int sampleRate, int channels, String outPath) throws IOException {
        MediaFormat format = MediaFormat.createAudioFormat(AAC, sampleRate, channels);
        // AAC-LC profile at the fixed bit rate.
        format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        format.setInteger(MediaFormat.KEY_BIT_RATE, AAC_BIT_RATE);
        MediaCodec encoder = MediaCodec.createEncoderByType(AAC);
        MediaMuxer muxer = new MediaMuxer(outPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        boolean muxerStarted = false;
        try {
            encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            encoder.start();
            // Samples become little-endian bytes, two per sample.
            ByteBuffer bytes = ByteBuffer.allocate(samples.length * 2).order(ByteOrder.LITTLE_ENDIAN);
            bytes.asShortBuffer().put(samples);
            byte[] data = bytes.array();
            int offset = 0;
            boolean inputDone = false;
            int track = -1;
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            while (true) {
                if (!inputDone) {
                    int in = encoder.dequeueInputBuffer(TIMEOUT_US);
                    if (in >= 0) {
                        ByteBuffer input = encoder.getInputBuffer(in);
                        input.clear();
                        // Time of the next input from bytes already queued: offset / 2 samples /
                        // channels frames. E.g. 8192 bytes of stereo at 44100 Hz is 2048 frames,
                        // 46,439 us.
                        long timeUs = (long) offset / 2 / channels * 1000000L / sampleRate;
                        // Fills at most one input buffer; when all data is queued, size is 0 and
                        // end of stream is sent instead.
                        int size = Math.min(input.remaining(), data.length - offset);
                        if (size <= 0) {
                            encoder.queueInputBuffer(in, 0, 0, timeUs, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        } else {
                            input.put(data, offset, size);
                            encoder.queueInputBuffer(in, 0, size, timeUs, 0);
                            offset += size;
                        }
                    }
                }
                int outIndex = encoder.dequeueOutputBuffer(info, TIMEOUT_US);
                // The muxer track is added, and the muxer started, only once the encoder reports
                // its output format.
                if (outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    track = muxer.addTrack(encoder.getOutputFormat());
                    muxer.start();
                    muxerStarted = true;
                } else if (outIndex >= 0) {
                    ByteBuffer output = encoder.getOutputBuffer(outIndex);
                    // Codec config buffers are skipped, as that data comes with the output format;
                    // nothing is written before the muxer starts.
                    if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && info.size > 0 && muxerStarted) {
                        output.position(info.offset);
                        output.limit(info.offset + info.size);
                        muxer.writeSampleData(track, output, info);
                    }
                    encoder.releaseOutputBuffer(outIndex, false);
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        break;
                    }
                }
            }
            // stop is called only on a started muxer; release in the finally block runs either
            // way.
            if (muxerStarted) {
                muxer.stop();
            }
        } finally {
            encoder.release();
            muxer.release();
        }
    }
}
