/*
 * Turns a text string into a Data Matrix bitmap. encode validates its arguments and reads an
 * optional shape hint. It then passes the text to TextEncoder.encode, picks a SymbolSize from the
 * encoded length, runs ErrorCorrection.appendEcc and places the result into a data-module grid.
 * buildSymbolMatrix interleaves those modules with border rows and columns around each region into
 * a full symbol grid, and scaleToCanvas draws that grid into a BitCanvas at a whole-number scale.
 * The steps run in that order within one call, and the static methods share no state.
 */
package datamatrix;

import java.util.Map;

import android.support.v4.media.TypeCheck;

import barcode.EncodeHint;
import barcode.SymbolFormat;
import barcode.SymbolWriter;

import bits.BitCanvas;

import encoder.ErrorCorrection;
import encoder.ModulePlacement;
import encoder.ShapeHint;
import encoder.SymbolSize;
import encoder.TextEncoder;

import grid.ModuleGrid;

public final class DataMatrixWriter implements SymbolWriter {
    // Scales the module grid to the requested size, centred; falls back to one pixel per module when too small.
    private static BitCanvas scaleToCanvas(ModuleGrid grid, int width, int height) {
        BitCanvas canvas;
        int gridWidth = grid.getWidth();
        int gridHeight = grid.getHeight();
        // Example: a 12x12 grid drawn at 100x50 gives scale min(100/12, 50/12) = min(8, 4) = 4.
        // The 48x48 image then sits at left (100-48)/2 = 26 and top (50-48)/2 = 1.
        int outputWidth = Math.max(width, gridWidth);
        int outputHeight = Math.max(height, gridHeight);
        int scale = Math.min(outputWidth / gridWidth, outputHeight / gridHeight);
        int left = (outputWidth - (gridWidth * scale)) / 2;
        int top = (outputHeight - (gridHeight * scale)) / 2;
        // If either requested dimension is below the grid size, including 0, the canvas is exactly
        // grid-sized. The scale is then 1, because one quotient is exactly 1, and both offsets are
        // reset to 0.
        if (height < gridHeight || width < gridWidth) {
            canvas = new BitCanvas(gridWidth, gridHeight);
            left = 0;
            top = 0;
        } else {
            canvas = new BitCanvas(width, height);
        }
        canvas.clear();
        int row = 0;
        // top advances by scale after each grid row and x by scale after each column, so grid cell
        // (column, row) maps to a scale-by-scale square.
        while (row < gridHeight) {
            int x = left;
            int column = 0;
            while (column < gridWidth) {
                // Only cells whose value is 1 are filled; all other cells stay as clear left them.
                if (grid.get(column, row) == 1) {
                    canvas.fillRegion(x, top, scale, scale);
                }
                column++;
                x += scale;
            }
            row++;
            top += scale;
        }
        return canvas;
    }

    // Lays out the data regions with their alignment patterns around the placed modules.
    private static BitCanvas buildSymbolMatrix(ModulePlacement placement, SymbolSize symbolSize, int width, int height) {
        int dataWidth = symbolSize.getDataWidth();
        int dataHeight = symbolSize.getDataHeight();
        ModuleGrid grid = new ModuleGrid(symbolSize.getSymbolWidth(), symbolSize.getSymbolHeight());
        int gridRow = 0;
        // Walks the placement row by row while gridRow and gridColumn track the matching position
        // in the larger symbol grid, which adds rows and columns around each region.
        for (int row = 0; row < dataHeight; row++) {
            // At the first row of each region, a full-width row is written above the data that
            // alternates set and unset, with set on even columns.
            if (row % symbolSize.regionHeight == 0) {
                int gridColumn = 0;
                for (int column = 0; column < symbolSize.getSymbolWidth(); column++) {
                    grid.set(gridColumn, gridRow, column % 2 == 0);
                    gridColumn++;
                }
                gridRow++;
            }
            int gridColumn = 0;
            // Each region's data columns are preceded by a set column and followed by a column
            // that alternates with row parity. With regionWidth 2 and four data columns, one data
            // row fills grid columns 0 to 7 as set, d0, d1, alt, set, d2, d3, alt.
            for (int column = 0; column < dataWidth; column++) {
                if (column % symbolSize.regionWidth == 0) {
                    grid.set(gridColumn, gridRow, true);
                    gridColumn++;
                }
                grid.set(gridColumn, gridRow, placement.getModule(column, row));
                int nextColumn = gridColumn + 1;
                int regionWidth = symbolSize.regionWidth;
                if (column % regionWidth == regionWidth - 1) {
                    grid.set(nextColumn, gridRow, row % 2 == 0);
                    gridColumn += 2;
                } else {
                    gridColumn = nextColumn;
                }
            }
            gridRow++;
            int regionHeight = symbolSize.regionHeight;
            // After the last row of each region, a full-width row of set modules closes it.
            if (row % regionHeight == regionHeight - 1) {
                int fillColumn = 0;
                for (int column = 0; column < symbolSize.getSymbolWidth(); column++) {
                    grid.set(fillColumn, gridRow, true);
                    fillColumn++;
                }
                gridRow++;
            }
        }
        return scaleToCanvas(grid, width, height);
    }

    @Override
    public BitCanvas encode(String contents, SymbolFormat format, int width, int height, Map hints) {
        // Checks run in this order: empty contents, wrong format, then negative size. contents
        // must be non-null. A width or height of zero is allowed and yields a grid-sized image.
        if (contents.isEmpty()) {
            throw new IllegalArgumentException("Found empty contents");
        } else if (format != SymbolFormat.DATA_MATRIX) {
            throw new IllegalArgumentException("Can only encode DATA_MATRIX, but got ".concat(String.valueOf(format)));
        } else if (width < 0 || height < 0) {
            throw new IllegalArgumentException("Requested dimensions can't be negative: " + width + "x" + height);
        } else {
            // Without hints, or without a DATA_MATRIX_SHAPE entry, the shape stays FORCE_NONE.
            ShapeHint shape = ShapeHint.FORCE_NONE;
            if (hints != null) {
                ShapeHint requestedShape = (ShapeHint) hints.get(EncodeHint.DATA_MATRIX_SHAPE);
                if (requestedShape != null) {
                    shape = requestedShape;
                }
                // size hints are read but not applied
                TypeCheck.cast(hints.get(EncodeHint.MIN_SIZE));
                TypeCheck.cast(hints.get(EncodeHint.MAX_SIZE));
            }
            String encoded = TextEncoder.encode(contents, shape, null, null);
            // The symbol size is chosen from the encoded string's length and the shape, and its
            // data dimensions then size the placement grid.
            SymbolSize symbolSize = SymbolSize.lookup(encoded.length(), shape, null, null, true);
            ModulePlacement placement = new ModulePlacement(ErrorCorrection.appendEcc(encoded, symbolSize), symbolSize.getDataWidth(), symbolSize.getDataHeight());
            // place runs before buildSymbolMatrix reads modules from the placement through
            // getModule.
            placement.place();
            return buildSymbolMatrix(placement, symbolSize, width, height);
        }
    }
}
