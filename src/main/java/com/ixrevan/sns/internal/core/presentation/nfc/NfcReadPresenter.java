/*
 * Turns an MRTD screen's NFC reader mode on and off, and starts a chip read when an IsoDep tag
 * arrives. Reader mode is enabled only while two flags are both true. shouldListen follows events
 * from the observed NfcReadState, and isForeground follows the NfcDialog callback. updateAdapter
 * works out the wanted adapter from those flags, and setAdapter moves reader mode from the old
 * adapter to the new one. Each discovered IsoDep tag cancels the previous read job, bumps the
 * saved attempt counter, sends a scan-started analytics event and launches a new
 * NfcReadResultCollector in the state's scope.
 */
package com.ixrevan.sns.internal.core.presentation.nfc;

import kotlinx.coroutines.Job;

import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.os.Bundle;

import com.ixrevan.sns.internal.core.analytics.AnalyticsEventBuilder;
import com.ixrevan.sns.internal.core.analytics.PrimaryAction;
import com.ixrevan.sns.internal.core.analytics.PrimaryActionState;
import com.ixrevan.sns.internal.core.presentation.common.ScreenLifecycleNode;
import com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd.MrtdScreen;

import kotlin.Unit;
import kotlin.Lazy;
import kotlin.Pair;
import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

public final class NfcReadPresenter extends ScreenLifecycleNode {
    public final String name;
    public final NfcDialog presenceChecker;
    public final Lazy readState;
    public final int flags;
    public final Bundle options;
    public final NfcAdapter.ReaderCallback readerCallback;
    public NfcAdapter adapter;
    public boolean isForeground;
    public boolean shouldListen;

    public NfcReadPresenter(MrtdScreen fragment, kotlin.jvm.functions.Function0 readState, kotlin.jvm.functions.Function0 cancel) {
        super(fragment, null);
        this.name = "NfcRead";
        // The dialog reports foreground changes as a boxed Boolean. Each change goes through
        // setForeground, which re-evaluates whether reader mode should run.
        this.presenceChecker = new NfcDialog(this, obj -> setForeground(this, ((Boolean) obj).booleanValue()), cancel);
        // The NfcReadState is built from the supplied function only on the first getValue, which
        // happens in onViewCreated or in the first tag callback.
        this.readState = kotlin.LazyKt.lazy(readState);
        // Only NFC-A and NFC-B tags are polled, and the tag handler then keeps only those that
        // expose IsoDep.
        this.flags = NfcAdapter.FLAG_READER_NFC_A | NfcAdapter.FLAG_READER_NFC_B;
        Bundle bundle = new Bundle();
        // reader presence check delay, in milliseconds
        bundle.putInt("presence", 250);
        this.options = bundle;
        this.readerCallback = tag -> onTagDiscovered(this, tag);
    }

    public static final Unit setForeground(NfcReadPresenter nfcReadPresenter, boolean foreground) {
        nfcReadPresenter.isForeground = foreground;
        nfcReadPresenter.updateAdapter();
        return Unit.INSTANCE;
    }

    public static final Unit onScreenEvent(NfcReadPresenter nfcReadPresenter, NfcEvent nfcEvent) {
        // Listening is wanted only while the state reports listening or reading; any other event
        // turns reader mode off through setListening.
        nfcReadPresenter.setListening((nfcEvent instanceof NfcListeningState) || (nfcEvent instanceof StateReading));
        return Unit.INSTANCE;
    }

    /**
     * Reference equality makes a repeat call with the same adapter, or with null twice, a no-op,
     * so reader mode is not restarted on every updateAdapter. Failures to disable or enable are
     * logged and swallowed, and the field is updated either way, so a failed enable still leaves
     * the adapter recorded.
     */
    public final void setAdapter(NfcAdapter nfcAdapter) {
        NfcAdapter currentAdapter = this.adapter;
        if (currentAdapter == nfcAdapter) {
            return;
        }
        if (currentAdapter != null) {
            try {
                currentAdapter.disableReaderMode(this.screen.requireActivity());
                logLifecycle("Stopped NFC listening.");
            } catch (Exception e) {
                logError("Failed to stop NFC listening.", e);
            }
        }
        if (nfcAdapter != null) {
            try {
                nfcAdapter.enableReaderMode(this.screen.requireActivity(), this.readerCallback, this.flags, this.options);
                logLifecycle("Started NFC listening.");
            } catch (Exception e) {
                logError("Failed to start NFC listening.", e);
            }
        }
        this.adapter = nfcAdapter;
    }

    public final void setListening(boolean listen) {
        // Returning early when nothing changed keeps duplicate events from logging and from
        // re-running updateAdapter.
        if (this.shouldListen == listen) {
            return;
        }
        logLifecycle("NFC should listen: " + listen);
        this.shouldListen = listen;
        updateAdapter();
    }

    public final void updateAdapter() {
        NfcAdapter defaultAdapter = null;
        // With both flags true the default adapter is enabled. Wanting to listen while not in the
        // foreground shows the dialog and disables reader mode, and not wanting to listen disables
        // it. For example, shouldListen=true with isForeground=false calls show() and then
        // setAdapter(null).
        if (this.shouldListen && this.isForeground) {
            defaultAdapter = NfcAdapter.getDefaultAdapter(this.screen.requireContext());
        } else if (this.shouldListen && !this.isForeground) {
            this.presenceChecker.show();
        }
        setAdapter(defaultAdapter);
    }

    public static final void onTagDiscovered(NfcReadPresenter nfcReadPresenter, Tag tag) {
        nfcReadPresenter.logLifecycle("Got NFC tag");
        if (tag != null) {
            String[] techList = tag.getTechList();
            // Null tags, and tags whose tech list lacks IsoDep, are logged as "Got NFC tag" and
            // otherwise ignored.
            if (techList != null && kotlin.collections.ArraysKt.contains(techList, "android.nfc.tech.IsoDep")) {
                IsoDep ret = IsoDep.get(tag);
                nfcReadPresenter.logLifecycle("Got IsoDep tag");
                NfcReadState nfcReadState = (NfcReadState) nfcReadPresenter.readState.getValue();
                // Cancelling first keeps at most one tracked read job, so a new tag during a read
                // restarts the read on the new tag.
                Job coroutineJob = nfcReadState.readJob;
                if (coroutineJob != null) {
                    coroutineJob.cancel((java.util.concurrent.CancellationException) null);
                }
                nfcReadState.readJob = null;
                // The attempt is incremented before the event is built so the analytics carry the
                // new value; for example, a stored 2 becomes 3 and is sent as attempt=3.
                int attempt = nfcReadState.getAttempt() + 1;
                nfcReadState.attemptState.set(Integer.valueOf(attempt));
                AnalyticsEventBuilder eventBuilder = new AnalyticsEventBuilder().withAction(PrimaryAction.NfcScan);
                eventBuilder.getSegments().add(PrimaryActionState.Started);
                Pair[] pairArr = new Pair[3];
                pairArr[0] = TuplesKt.to("attempt", Integer.valueOf(nfcReadState.getAttempt()));
                pairArr[1] = TuplesKt.to("reader", nfcReadState.documentType);
                String str = nfcReadState.sessionId;
                // A null sessionId leaves a null slot that filterNotNull drops, so basic access
                // sends only attempt and reader.
                pairArr[2] = str != null ? TuplesKt.to("sessionId", str) : null;
                eventBuilder.setParams(MapsKt.toMap((java.util.List<Pair<String, Object>>) (java.util.List) kotlin.collections.ArraysKt.filterNotNull(pairArr)));
                eventBuilder.send(false);
                // Progress and step are reset before launching, so observers see READING at 0
                // while the collector starts on the IsoDep handle.
                nfcReadState.progressState.set(0);
                ReadingStep readingStep = ReadingStep.READING;
                nfcReadState.stepState.set(readingStep);
                nfcReadState.readJob = kotlinx.coroutines.BuildersKt.launch(nfcReadState.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new NfcReadResultCollector(nfcReadState, ret));
            }
        }
    }

    @Override
    public final String getLogPrefix() {
        return this.name;
    }

    @Override
    public final void onViewCreated() {
        // Event handling is registered before updateAdapter reads the current shouldListen and
        // isForeground flags.
        observeState((NfcReadState) this.readState.getValue(), obj -> onScreenEvent(this, (NfcEvent) obj));
        updateAdapter();
    }

    @Override
    public final void onViewDestroyed() {
        // setAdapter(null) releases reader mode along with the view, while shouldListen and
        // isForeground keep their values for the next onViewCreated.
        setAdapter(null);
    }
}
