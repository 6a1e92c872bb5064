/*
 * Stores a 3x3 matrix as nine floats in row-major order, the same layout as
 * android.graphics.Matrix values, with copy, print, multiply and a scale-translate inverse.
 */
package com.xx.specialguests.widget.editimage.utils;

public class Matrix3 {

    private float[] values = new float[9];

    public Matrix3() {

    }

    public Matrix3(float[] data) {
        this();
        setValues(data);
    }

    /**
     * Copies each element; more than nine entries throws ArrayIndexOutOfBoundsException, and fewer
     * leave the rest unchanged.
     */
    public void setValues(float[] data) {
        int len = data.length;
        for (int i = 0; i < len; i++) {
            this.values[i] = data[i];
        }
    }

    public void println() {

        System.out.println("data--->" + values[0] + "  " + values[1] + "  "
                + values[2]);

        System.out.println("              " + values[3] + "  " + values[4] + "  "
                + values[5]);

        System.out.println("              " + values[6] + "  " + values[7] + "  "
                + values[8]);

    }

    public Matrix3 copy() {
        return new Matrix3(getValues());
    }

    /**
     * 只含缩放和平移的3阶距阵的逆距阵
     *
     * @return
     */
    public Matrix3 inverseMatrix() {

        // Uses only scale f[0], f[4] and translation values[2], values[5]. Example: scale 2,
        // translation 10 gives x' = 2x + 10, so the inverse holds 0.5 and -10/2 = -5, i.e. x =
        // 0.5x' - 5.
        Matrix3 copy = copy();
        float[] f = copy.getValues();

        float m1 = f[0];
        float m5 = f[4];
        f[0] = 1 / m1;
        f[1] = 0;
        f[2] = (values[2] / m1) * -1;
        f[3] = 0;
        f[4] = 1 / m5;
        f[5] = (values[5] / m5) * -1;
        f[6] = 0;
        f[7] = 0;
        f[8] = 1;

        return new Matrix3(f);

    }

    /**
     * 两距阵相乘
     *
     * @param matrix
     */
    public void multiply(Matrix3 matrix) {

        // Operands are copied first because values is overwritten in place, which keeps
        // a.multiply(a) correct; the result is this times matrix.
        float[] f1 = this.copy().getValues();
        float[] f2 = matrix.copy().getValues();

        values[0] = f1[0] * f2[0] + f1[1] * f2[3] + f1[2] * f2[6];
        values[1] = f1[0] * f2[1] + f1[1] * f2[4] + f1[2] * f2[7];
        values[2] = f1[0] * f2[2] + f1[1] * f2[5] + f1[2] * f2[8];
        values[3] = f1[3] * f2[0] + f1[4] * f2[3] + f1[5] * f2[6];
        values[4] = f1[3] * f2[1] + f1[4] * f2[4] + f1[5] * f2[7];
        values[5] = f1[3] * f2[2] + f1[4] * f2[5] + f1[5] * f2[8];
        values[6] = f1[6] * f2[0] + f1[7] * f2[3] + f1[8] * f2[6];
        values[7] = f1[6] * f2[1] + f1[7] * f2[4] + f1[8] * f2[7];
        values[8] = f1[6] * f2[2] + f1[7] * f2[5] + f1[8] * f2[8];

    }

    public float[] getValues() {
        float[] ret = new float[9];
        System.arraycopy(values, 0, ret, 0, 9);
        return ret;
    }

}
