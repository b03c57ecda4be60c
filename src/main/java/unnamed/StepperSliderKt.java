/*
 * Lays out a horizontal row of equal steps, one per string in items, by driving the composer call
 * by call: a track box of height 48 is measured, and its width divided by the item count gives the
 * step width. Three stored states, for the measured size, the selected index and the thumb offset,
 * are read and written by every callback. A tap on a label sets the index and offset and calls
 * onSelect. A drag moves and clamps the offset, and its stop snaps to a step and calls onSelect.
 * The closing runs of H and J calls mirror the d and p calls that opened each level, innermost
 * first.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class StepperSliderKt {
    /**
     * initialIndex is used only on the pass where the index slot comes back empty; when e()
     * returns an earlier state, that state's index stands.
     */
    public static final void StepperSlider(int initialIndex, List<String> items, i41<? super Integer, st3> onSelect, p30 composer, int changed) {
        v62.n(items, "items");
        v62.n(onSelect, "onSelect");
        // The composer returned by o is used for everything that follows; the composer parameter
        // is not read again.
        p30 restarted = composer.o(2010823525);
        // Each d(-3687241), e(), D, H block builds its value only when e() returns the empty
        // marker p30.a.b. The size therefore starts as yf1(0L), which makes the step width 0 until
        // the track reports a size.
        restarted.d(-3687241);
        Object sizeValue = restarted.e();
        p30$a$a empty = p30.a.b;
        if (sizeValue == empty) {
            sizeValue = mv.x(new yf1(0L));
            restarted.D(sizeValue);
        }
        restarted.H();
        l72 sizeState = (l72) sizeValue;
        he3 densityLocal = i40.e_3;
        ke0 density = (ke0) restarted.w(densityLocal);
        // width of one step in pixels, taken from the measured track width
        int dpValue = (int) (((yf1) sizeState.getValue()).a >> 32) / items.size();
        // For dpValue above: if the upper 32 bits of the size hold 600 and items has 3 entries,
        // dpValue is 200. An empty items list throws ArithmeticException from that integer
        // division. density.I then gives the float step width, which this pass uses for label
        // widths, tap offsets and the size callback.
        float stepWidthDp = density.I(dpValue);
        restarted.d(-3687241);
        Object indexValue = restarted.e();
        if (indexValue == empty) {
            indexValue = mv.x(initialIndex);
            restarted.D(indexValue);
        }
        restarted.H();
        l72 selectedIndexState = (l72) indexValue;
        restarted.d(-3687241);
        Object offsetValue = restarted.e();
        // The offset starts at vl0(0) whatever initialIndex is. It moves only when the size
        // callback or a tap sets it to step width times index.
        if (offsetValue == empty) {
            offsetValue = mv.x(new vl0(0));
            restarted.D(offsetValue);
        }
        restarted.H();
        l72 offsetState = (l72) offsetValue;
        restarted.d(-1989997165);
        h52.a modifier = h52.a.h;
        qd arrangement = qd.a;
        // The outermost level is a node laid out by the policy that m03.a builds from qd.b and
        // r5.a.d; the track box is opened inside it.
        n22 rootPolicy = m03.a(qd.b, r5.a.d, restarted);
        restarted.d(1376089394);
        ke0 rootDensity = (ke0) restarted.w(densityLocal);
        ls1 rootLayoutDirection = (ls1) restarted.w(i40.j_2);
        rx3 rootViewConfiguration = (rx3) restarted.w(i40.n_2);
        Objects.requireNonNull(m30.c_3);
        ts1$a rootConstructor = m30.a.b_3;
        x41<m93<m30>, p30, Integer, st3> rootContent = qs1.a(modifier);
        // This guard repeats before every node: when s() is not an id, uq2.q() runs, and the throw
        // null after it raises a NullPointerException if it returns.
        if (!(restarted.s() instanceof id)) {
            uq2.q();
            throw null;
        }
        restarted.p();
        // l() chooses between k, which receives the node constructor, and C(). Both paths continue
        // with r() and the setters below.
        if (restarted.l()) {
            restarted.k(rootConstructor);
        } else {
            restarted.C();
        }
        restarted.r();
        // yr1.c applies the measure policy, density and layout direction through the m30.a
        // setters. dc3.a does the same for the view configuration and yields the m93 passed to the
        // content.
        yr1.c(restarted, rootPolicy, m30.a.e_3);
        yr1.c(restarted, rootDensity, m30.a.d_3);
        yr1.c(restarted, rootLayoutDirection, m30.a.f);
        m93 rootSkippable = dc3.a(restarted, rootViewConfiguration, m30.a.g, restarted);
        Integer rootChanged = 0;
        ((c30) (Object) rootContent).z(rootSkippable, restarted, rootChanged);
        restarted.d(2058660585);
        restarted.d(-326682362);
        h52 fillWidth = d93.f(modifier);
        // The track box and both surfaces of thumb width share this height.
        float trackHeight = 48;
        h52 trackModifier = d93.g(fillWidth, trackHeight);
        // The keys are the objects the size callback captures. The |= keeps calling L for every
        // key even after one reports a change, and a new callback is built only when some key
        // changed or the slot is empty.
        Object[] sizeKeys = {sizeState, offsetState, new vl0(stepWidthDp), selectedIndexState};
        restarted.d(-3685570);
        int sizeKeyIndex = 0;
        boolean sizeKeysChanged = false;
        while (sizeKeyIndex < 4) {
            Object key = sizeKeys[sizeKeyIndex];
            sizeKeyIndex++;
            sizeKeysChanged |= restarted.L(key);
        }
        Object onSizeChanged = restarted.e();
        if (sizeKeysChanged || onSizeChanged == p30.a.b) {
            // stores the measured track size and realigns the thumb with the selected step
            final class SizeChangedCallback extends cs1 implements i41 {
                /**
                 * coordinates.g() yields the packed size, and the dpValue line reads its upper 32
                 * bits back from sizeState.
                 */
                @Override
                public final Object C(Object o) {
                    ks1 coordinates = (ks1) o;
                    v62.n(coordinates, "it");
                    l72<yf1> size = sizeState;
                    long measuredSize = coordinates.g();
                    size.setValue(new yf1(measuredSize));
                    // Realignment uses the stepWidthDp captured when this callback was built;
                    // because stepWidthDp is a key, a new width brings a new callback. Example:
                    // index 2 with width 100 puts the offset at 200.
                    StepperSliderKt.setDp(offsetState, stepWidthDp * StepperSliderKt.getIntValue(selectedIndexState));
                    return st3.a;
                }

                public SizeChangedCallback() {
                    super(1);
                }
            }
            onSizeChanged = new SizeChangedCallback();
            restarted.D(onSizeChanged);
        }
        restarted.H();
        // mv.A attaches the size callback to the full-width track modifier of height 48, and then
        // uq2.f applies u63.b to the result.
        h52 trackBoxModifier = uq2.f(mv.A(trackModifier, (i41) onSizeChanged), u63.b);
        restarted.d(-1990474327);
        cj topStart = r5.a.b;
        n22 trackBoxPolicy = ml.c(topStart, false, restarted);
        restarted.d(1376089394);
        he3 densityKey = i40.e_3;
        ke0 trackBoxDensity = (ke0) restarted.w(densityKey);
        he3 layoutDirectionKey = i40.j_2;
        ls1 trackBoxLayoutDirection = (ls1) restarted.w(layoutDirectionKey);
        he3 viewConfigurationKey = i40.n_2;
        rx3 trackBoxViewConfiguration = (rx3) restarted.w(viewConfigurationKey);
        Objects.requireNonNull(m30.c_3);
        // The copies ending in Ref point at the same state objects, so later callbacks write to
        // the states this pass read.
        l72 sizeStateRef = sizeState;
        ts1$a nodeConstructor = m30.a.b_3;
        x41<m93<m30>, p30, Integer, st3> trackBoxContent = qs1.a(trackBoxModifier);
        if (!(restarted.s() instanceof id)) {
            uq2.q();
            throw null;
        }
        restarted.p();
        if (restarted.l()) {
            restarted.k(nodeConstructor);
        } else {
            restarted.C();
        }
        restarted.r();
        m30$a$c setMeasurePolicy = m30.a.e_3;
        yr1.c(restarted, trackBoxPolicy, setMeasurePolicy);
        m30$a$a setDensity = m30.a.d_3;
        yr1.c(restarted, trackBoxDensity, setDensity);
        m30$a$b setLayoutDirection = m30.a.f;
        yr1.c(restarted, trackBoxLayoutDirection, setLayoutDirection);
        m30$a$e setViewConfiguration = m30.a.g;
        m93 trackBoxSkippable = dc3.a(restarted, trackBoxViewConfiguration, setViewConfiguration, restarted);
        Integer trackBoxChanged = 0;
        ((c30) (Object) trackBoxContent).z(trackBoxSkippable, restarted, trackBoxChanged);
        restarted.d(2058660585);
        restarted.d(-1253629305);
        // The target is the stored offset. A u8 is created once from the first target using
        // kw3.c_3, and each pass after that builds a new vl0 target.
        float targetOffset = selectedTrackOffset(offsetState);
        xc3<vl0> defaultSpec = i9.a;
        restarted.d(-1364859110);
        xc3<vl0> animationSpec = i9.a;
        vl0 targetValue = new vl0(targetOffset);
        qq3 converter = kw3.a_4;
        qq3 typeConverter = kw3.c_3;
        l72 offsetStateRef = offsetState;
        v62.n(typeConverter, "typeConverter");
        restarted.d(1824613323);
        restarted.d(-3687241);
        Object animatableValue = restarted.e();
        l72 selectedIndexRef = selectedIndexState;
        p30$a$a emptyValue = p30.a.b;
        float itemWidth;
        // Both branches set itemWidth to stepWidthDp, so the label width does not depend on
        // whether the u8 was just created.
        if (animatableValue == emptyValue) {
            itemWidth = stepWidthDp;
            animatableValue = new u8<>(targetValue, typeConverter, null);
            restarted.D(animatableValue);
        } else {
            itemWidth = stepWidthDp;
        }
        restarted.H();
        u8 animatable = (u8) animatableValue;
        nd3 finishedListenerState = mv.F(null, restarted);
        nd3 animationSpecState = mv.F(animationSpec, restarted);
        restarted.d(-3687241);
        Object channelValue = restarted.e();
        if (channelValue == emptyValue) {
            channelValue = yj1.a(-1, null, 6);
            restarted.D(channelValue);
        }
        restarted.H();
        ew targetChannel = (ew) channelValue;
        // g9 pairs the channel with this pass's target and is handed to y. ef.c starts h9 with the
        // channel, the u8, and the spec and listener states from mv.F.
        g9 sendTarget = new g9(targetChannel, targetValue);
        restarted.d(-2102467972);
        restarted.y(sendTarget);
        restarted.H();
        ef.c(targetChannel, new h9(targetChannel, animatable, animationSpecState, finishedListenerState, null), restarted);
        n9 animationState = animatable.c;
        restarted.H();
        restarted.H();
        h52.a labelsModifier = h52.a.h;
        // A second box holds the clickable label row. It is built with the same topStart policy
        // and node constructor as the track box.
        h52 labelsBoxModifier = d93.e(labelsModifier);
        restarted.d(-1990474327);
        n22 labelsBoxPolicy = ml.c(topStart, false, restarted);
        restarted.d(1376089394);
        ke0 labelsBoxDensity = (ke0) restarted.w(densityKey);
        ls1 labelsBoxLayoutDirection = (ls1) restarted.w(layoutDirectionKey);
        rx3 labelsBoxViewConfiguration = (rx3) restarted.w(viewConfigurationKey);
        x41<m93<m30>, p30, Integer, st3> labelsBoxContent = qs1.a(labelsBoxModifier);
        if (!(restarted.s() instanceof id)) {
            uq2.q();
            throw null;
        }
        restarted.p();
        if (restarted.l()) {
            restarted.k(nodeConstructor);
        } else {
            restarted.C();
        }
        restarted.r();
        yr1.c(restarted, labelsBoxPolicy, setMeasurePolicy);
        yr1.c(restarted, labelsBoxDensity, setDensity);
        yr1.c(restarted, labelsBoxLayoutDirection, setLayoutDirection);
        yr1.c(restarted, labelsBoxViewConfiguration, setViewConfiguration);
        // This box sets all four values with yr1.c and then wraps the composer in m93 after g(),
        // where the track box used dc3.a for the last step.
        restarted.g();
        m93 labelsBoxSkippable = new m93<>(restarted);
        Integer labelsBoxChanged = 0;
        ((c30) (Object) labelsBoxContent).z(labelsBoxSkippable, restarted, labelsBoxChanged);
        restarted.d(2058660585);
        restarted.d(-1253629305);
        // The row places its children with qd.e and aligns them with r5.a.e. Each child is one
        // label whose width is the same step width that tap and snap offsets multiply by the
        // index.
        h52 labelsRowModifier = d93.e(labelsModifier);
        cj.b verticalAlignment = r5.a.e;
        qd arrangements = qd.a;
        qd$c horizontalArrangement = qd.e;
        restarted.d(-1989997165);
        n22 labelsRowPolicy = m03.a(horizontalArrangement, verticalAlignment, restarted);
        restarted.d(1376089394);
        ke0 labelsRowDensity = (ke0) restarted.w(densityKey);
        ls1 labelsRowLayoutDirection = (ls1) restarted.w(layoutDirectionKey);
        rx3 labelsRowViewConfiguration = (rx3) restarted.w(viewConfigurationKey);
        x41<m93<m30>, p30, Integer, st3> labelsRowContent = qs1.a(labelsRowModifier);
        if (!(restarted.s() instanceof id)) {
            uq2.q();
            throw null;
        }
        restarted.p();
        if (restarted.l()) {
            restarted.k(nodeConstructor);
        } else {
            restarted.C();
        }
        restarted.r();
        yr1.c(restarted, labelsRowPolicy, setMeasurePolicy);
        yr1.c(restarted, labelsRowDensity, setDensity);
        yr1.c(restarted, labelsRowLayoutDirection, setLayoutDirection);
        yr1.c(restarted, labelsRowViewConfiguration, setViewConfiguration);
        restarted.g();
        m93 labelsRowSkippable = new m93<>(restarted);
        Integer labelsRowChanged = 0;
        ((c30) (Object) labelsRowContent).z(labelsRowSkippable, restarted, labelsRowChanged);
        restarted.d(2058660585);
        restarted.d(-326682362);
        restarted.d(981551129);
        // index counts items from 0 alongside the iterator. It could turn negative only after
        // wrapping past Integer.MAX_VALUE, which the ed.K() and throw null check guards.
        Iterator<String> iterator = items.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            Object next = iterator.next();
            int nextIndex = index + 1;
            if (index < 0) {
                ed.K();
                throw null;
            }
            String label = (String) next;
            h52 labelModifier = d93.j(d93.i(itemWidth));
            // Each label keeps its own b72 interaction source in its slot, created only when the
            // slot is empty.
            restarted.d(-3687241);
            Object interactionValue = restarted.e();
            if (interactionValue == p30.a.b) {
                interactionValue = new b72();
                restarted.D(interactionValue);
            }
            restarted.H();
            a72 interactionSource = (a72) interactionValue;
            int clickKeyIndex = 0;
            fe1 indication = oz2.a(0, k10.b, restarted, 432, 1);
            float labelWidth;
            // labelWidth copies itemWidth because the click callback cannot capture itemWidth
            // itself: Java lets local classes capture only effectively final locals, and itemWidth
            // is reassigned. The five keys rebuild a label's callback when its index, either
            // state, the width or onSelect changes.
            Object[] clickKeys = {selectedIndexRef, index, offsetStateRef, new vl0(labelWidth = itemWidth), onSelect};
            restarted.d(-3685570);
            boolean clickKeysChanged = false;
            while (clickKeyIndex < 5) {
                Object key = clickKeys[clickKeyIndex];
                clickKeyIndex++;
                clickKeysChanged |= restarted.L(key);
            }
            Object onClick = restarted.e();
            if (clickKeysChanged || onClick == p30.a.b) {
                int clickedIndex = index;
                l72 indexState = selectedIndexRef;
                l72 offset = offsetStateRef;
                // selects the clicked step and moves the thumb onto it
                final class ItemClickCallback extends cs1 implements g41 {
                    @Override
                    public final Object q() {
                        // Example: tapping the third label (clickedIndex 2) with labelWidth 100
                        // sets the index to 2 and the offset to 200, then passes 2 to onSelect.
                        indexState.setValue(clickedIndex);
                        StepperSliderKt.setDp(offset, labelWidth * StepperSliderKt.getIntValue(indexState));
                        onSelect.C(StepperSliderKt.getIntValue(indexState));
                        return st3.a;
                    }

                    public ItemClickCallback() {
                        super(0);
                    }
                }
                restarted.D(onClick = new ItemClickCallback());
            }
            restarted.H();
            // fz.b wraps the fixed-width label modifier with this label's interaction source, the
            // oz2.a indication, true and the tap callback.
            ml3.b(label, fz.b(labelModifier, interactionSource, indication, true, null, null, (g41) onClick), 0L, 0L, null, null, null, 0L, null, new kk3(3),
                    0L, 0, false, 0, null, null, restarted, 0, 0, 65020);
            // itemWidth gets back the same value, so thumbWidth after the loop still equals
            // stepWidthDp.
            itemWidth = labelWidth;
            index = nextIndex;
        }
        // These copies are effectively final, so the shape and drag callbacks below can capture
        // them. stepWidth is the integer dpValue, not the float stepWidthDp.
        ke0 dragDensity = density;
        l72 trackSize = sizeStateRef;
        int stepWidth = dpValue;
        l72 thumbOffset = offsetStateRef;
        l72 selection = selectedIndexRef;
        float thumbWidth = itemWidth;
        // Closes the label loop, the label row and the labels box, innermost first, so everything
        // after this point is emitted inside the track box.
        restarted.H();
        restarted.H();
        restarted.H();
        restarted.J();
        restarted.H();
        restarted.H();
        restarted.H();
        restarted.H();
        restarted.J();
        restarted.H();
        restarted.H();
        j63 shape = xs2.a;
        long trackColor = k10.a;
        h52.a baseModifier = h52.a.h;
        // The surface is sized thumbWidth by trackHeight and positioned from the stored offset
        // read directly from thumbOffset, not from the animated value.
        h52 selectedModifier = n60.B(d93.g(d93.i(thumbWidth), trackHeight), ((vl0) thumbOffset.getValue()).h);
        j30 singletons = j30.a_4;
        x7.b(selectedModifier, shape, trackColor, 0L, 0.0F, j30.b_3, restarted, 1573296, 56);
        final class LabelsContent extends cs1 implements w41 {
            @Override
            public final Object U(Object composerArg, Object changedArg) {
                p30 innerComposer = (p30) composerArg;
                // Example of the skip test: changed 2 gives 2 & 0xb = 2, so if q() is true only
                // x() runs. changed 3 gives 3, and the row is emitted.
                if ((((Number) changedArg).intValue() & 0xb) == 2 && innerComposer.q()) {
                    innerComposer.x();
                } else {
                    h52 fill = d93.e(h52.a.h);
                    cj.b alignment = r5.a.e;
                    qd rowArrangements = qd.a;
                    qd$c rowArrangement = qd.e;
                    // labels and labelWidthDp alias items and thumbWidth, so this row repeats
                    // every label at the step width, in k10.b, as the content of the outlined
                    // surface.
                    Iterable labels = items;
                    float labelWidthDp = thumbWidth;
                    innerComposer.d(-1989997165);
                    n22 rowPolicy = m03.a(rowArrangement, alignment, innerComposer);
                    innerComposer.d(1376089394);
                    ke0 rowDensity = (ke0) innerComposer.w(i40.e_3);
                    ls1 rowLayoutDirection = (ls1) innerComposer.w(i40.j_2);
                    rx3 rowViewConfiguration = (rx3) innerComposer.w(i40.n_2);
                    Objects.requireNonNull(m30.c_3);
                    ts1$a rowConstructor = m30.a.b_3;
                    x41<m93<m30>, p30, Integer, st3> rowContent = qs1.a(fill);
                    if (!(innerComposer.s() instanceof id)) {
                        uq2.q();
                        throw null;
                    }
                    innerComposer.p();
                    if (innerComposer.l()) {
                        innerComposer.k(rowConstructor);
                    } else {
                        innerComposer.C();
                    }
                    innerComposer.r();
                    yr1.c(innerComposer, rowPolicy, m30.a.e_3);
                    yr1.c(innerComposer, rowDensity, m30.a.d_3);
                    yr1.c(innerComposer, rowLayoutDirection, m30.a.f);
                    m93 rowSkippable = dc3.a(innerComposer, rowViewConfiguration, m30.a.g, innerComposer);
                    Integer rowChanged = 0;
                    ((c30) (Object) rowContent).z(rowSkippable, innerComposer, rowChanged);
                    innerComposer.d(2058660585);
                    innerComposer.d(-326682362);
                    for (String text : (Iterable<String>) labels) {
                        long textColor = k10.b;
                        ml3.b(text, d93.j(d93.i(labelWidthDp)), textColor, 0L, null, null, null, 0L, null, new kk3(3), 0L, 0, false, 0,
                                null, null, innerComposer, 384, 0, 65016);
                    }
                    innerComposer.H();
                    innerComposer.H();
                    innerComposer.J();
                    innerComposer.H();
                    innerComposer.H();
                }
                return st3.a;
            }

            public LabelsContent() {
                super(2);
            }
        }
        // The shape is a new anonymous object on every pass. Its content is LabelsContent, wrapped
        // by uq2.g under a fixed key.
        x7.b(d93.e(baseModifier), new j63() {
            // full track with the area under the thumb cut out
            @Override
            public final ef2 a(long size, ls1 layoutDirection, ke0 density) {
                v62.n(layoutDirection, "layoutDirection");
                v62.n(density, "density");
                // The cut-out is one integer step wide. Its other extent is the same y83.a(size)
                // that bounds the track rect, and its start comes from density.S of the stored
                // offset.
                int width = stepWidth;
                l72<vl0> offset = thumbOffset;
                rh2 trackPath = v62.f();
                us2 trackRect = new us2(0.0F, 0.0F, y83.c(size), y83.a(size));
                ((w7) trackPath).d(trackRect);
                rh2 thumbPath = v62.f();
                us2 thumbRect = ap0.e(vq2.d(density.S(StepperSliderKt.getDp(offset)), 0.0F), uq2.b(width, y83.a(size)));
                ((w7) thumbPath).d(thumbRect);
                rh2 outlinePath = v62.f();
                ((w7) outlinePath).e(trackPath, thumbPath, 1);
                return new ef2.a(outlinePath);
            }
        }, trackColor, 0L, 0.0F, uq2.g(restarted, -1232302334, new LabelsContent()), restarted, 1573254, 56);
        h10.a colors = h10.b;
        long thumbColor = h10.g;
        // thumbModifier matches selectedModifier in size and position but becomes the draggable
        // thumb below.
        h52 thumbModifier = n60.B(d93.g(d93.i(thumbWidth), trackHeight), ((vl0) thumbOffset.getValue()).h);
        ze2 orientation = ze2.Horizontal;
        // These keys are density, the offset state, the size state and the integer step; a change
        // to any of them builds a new delta callback.
        Object[] deltaKeys = {dragDensity, thumbOffset, trackSize, stepWidth};
        restarted.d(-3685570);
        int deltaKeyIndex = 0;
        boolean deltaKeysChanged = false;
        while (deltaKeyIndex < 4) {
            Object key = deltaKeys[deltaKeyIndex];
            deltaKeyIndex++;
            deltaKeysChanged |= restarted.L(key);
        }
        Object onDeltaValue = restarted.e();
        if (deltaKeysChanged || onDeltaValue == p30.a.b) {
            // moves the thumb by the drag delta, then clamps it to the track
            final class DragDeltaCallback extends cs1 implements i41 {
                @Override
                public final Object C(Object o) {
                    // The float delta goes through dragDensity.K before it is added to the stored
                    // offset.
                    float delta = ((Number) o).floatValue();
                    ke0 deltaDensity = dragDensity;
                    int width = stepWidth;
                    l72<vl0> offset = thumbOffset;
                    nd3 size = trackSize;
                    // offset and current both name thumbOffset: the step is written through
                    // current, and the clamp reads it back through offset from the same state.
                    l72<vl0> current = thumbOffset;
                    float currentOffset = StepperSliderKt.getDp(current);
                    StepperSliderKt.setDp(current, dragDensity.K(delta) + currentOffset);
                    // The clamp range in pixels runs from 0 to the track width minus one step. A
                    // 600 px track with 200 px steps keeps the offset within 0..400 px. The clamp
                    // applies to the offset after this delta is added.
                    StepperSliderKt.setDp(offset,
                            deltaDensity.K(Math.min(Math.max(0.0F, deltaDensity.S(StepperSliderKt.getDp(offset))),
                            (float) (int) (((yf1) size.getValue()).a >> 32) - width)));
                    return st3.a;
                }

                public DragDeltaCallback() {
                    super(1);
                }
            }
            onDeltaValue = new DragDeltaCallback();
            restarted.D(onDeltaValue);
        }
        restarted.H();
        i41 onDelta = (i41) onDeltaValue;
        v62.n(onDelta, "onDelta");
        restarted.d(-1066220065);
        // The sc0 is built once, from the state returned by mv.F rather than from onDelta itself,
        // so a rebuilt delta callback reaches it only through that state.
        nd3 onDeltaState = mv.F(onDelta, restarted);
        restarted.d(-3687241);
        Object draggableValue = restarted.e();
        if (draggableValue == p30.a.b) {
            wm0 dragScope = new wm0(onDeltaState);
            sc0 state = new sc0(dragScope);
            restarted.D(state);
            draggableValue = state;
        }
        restarted.H();
        xm0 draggableState = (xm0) draggableValue;
        restarted.H();
        // The stop keys add the selection state and onSelect to the drag keys, because the stop
        // callback writes the index and calls onSelect.
        Object[] stopKeys = new Object[5];
        int stopKeyIndex = 0;
        stopKeys[0] = dragDensity;
        stopKeys[1] = selection;
        stopKeys[2] = thumbOffset;
        stopKeys[3] = stepWidth;
        stopKeys[4] = onSelect;
        restarted.d(-3685570);
        boolean stopKeysChanged = false;
        while (stopKeyIndex < 5) {
            Object key = stopKeys[stopKeyIndex];
            stopKeyIndex++;
            stopKeysChanged |= restarted.L(key);
        }
        Object onDragStopped = restarted.e();
        if (stopKeysChanged || onDragStopped == p30.a.b) {
            // snaps the thumb to the nearest step and reports the selection
            @ob0(c = "com.example.service.ui.compose.StepperSliderKt$StepperSlider$1$2$5$1", f = "StepperSlider.kt", l = {}, m = "invokeSuspend")
            final class DragStoppedCallback extends rh3 implements x41 {
                @Override
                public final Object f(Object result) {
                    ed.L(result);
                    ke0 stepDensity = dragDensity;
                    int width = stepWidth;
                    i41<? super Integer, st3> callback = onSelect;
                    l72<vl0> offset = thumbOffset;
                    l72<Integer> indexHolder = selection;
                    // Example: a pixel offset of 430 with a step of 200 gives 2.15 for h22.a. This
                    // is float division, so a step of 0 yields Infinity or NaN instead of
                    // throwing.
                    indexHolder.setValue(h22.a(stepDensity.S(StepperSliderKt.getDp(offset)) / width));
                    // The offset is rebuilt from the chosen index times the integer step through
                    // stepDensity.I. The thumb therefore rests on a step before onSelect receives
                    // the index.
                    StepperSliderKt.setDp(offset, stepDensity.I(StepperSliderKt.getIntValue(indexHolder) * width));
                    int selected = StepperSliderKt.getIntValue(indexHolder);
                    callback.C(new Integer(selected));
                    return st3.a;
                }

                public DragStoppedCallback(i70<? super DragStoppedCallback> completion) {
                    super(3, (i70) completion);
                }

                // z builds a fresh DragStoppedCallback around the continuation, runs f on it at
                // once and returns st3.a. The velocity is unboxed but plays no part in the snap.
                @Override
                public final Object z(Object scope, Object velocity, Object continuation) {
                    f80 coroutineScope = (f80) scope;
                    ((Number) velocity).floatValue();
                    i70 completion = (i70) continuation;
                    DragStoppedCallback callback = new DragStoppedCallback(completion);
                    st3 unit = st3.a;
                    callback.f(unit);
                    return unit;
                }
            }
            // The stored instance has a null completion; its z makes the instance that does the
            // work.
            onDragStopped = new DragStoppedCallback(null);
            restarted.D(onDragStopped);
        }
        restarted.H();
        h52 draggable = yz.f(thumbModifier, draggableState, orientation, false, null, false, (x41) onDragStopped, false, 188);
        j30 thumbSingletons = j30.a_4;
        x7.b(draggable, shape, thumbColor, 0L, 0.0F, j30.c, restarted, 1573296, 56);
        // Closes the track box and then the outer row, innermost first.
        restarted.H();
        restarted.H();
        restarted.J();
        restarted.H();
        restarted.H();
        restarted.H();
        restarted.H();
        restarted.J();
        restarted.H();
        restarted.H();
        // When u() returns null, no re-run callback is registered.
        o33 scope = restarted.u();
        if (scope != null) {
            final class RecomposeCallback extends cs1 implements w41 {
                @Override
                public final Object U(Object composerArg, Object changedArg) {
                    p30 recomposer = (p30) composerArg;
                    ((Number) changedArg).intValue();
                    // The re-run passes the original arguments, with changed | 1 setting its
                    // lowest bit.
                    StepperSliderKt.StepperSlider(initialIndex, items, onSelect, recomposer, changed | 1);
                    return st3.a;
                }

                public RecomposeCallback() {
                    super(2);
                }
            }
            scope.a(new RecomposeCallback());
        }
    }

    /**
     * This is the same read as getDp, but typed as l72<vl0>; it supplies the animation target.
     */
    public static final float selectedTrackOffset(l72<vl0> state) {
        return state.getValue().h;
    }

    public static final float getDp(l72 state) {
        return ((vl0) state.getValue()).h;
    }

    /**
     * A new vl0 is always stored; the held one is never altered.
     */
    public static final void setDp(l72 state, float value) {
        state.setValue(new vl0(value));
    }

    /**
     * Any Number value works here; a non-numeric value throws ClassCastException.
     */
    public static final int getIntValue(l72 state) {
        return ((Number) state.getValue()).intValue();
    }
}
