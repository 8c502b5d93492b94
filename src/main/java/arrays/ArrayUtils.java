/*
 * Converts between signed bytes and unsigned short or int values in one, two and three dimensions,
 * and compares short arrays of those shapes element by element. Narrowing keeps the low eight
 * bits, and widening masks with 0xFF so bytes read as 0..255. A short→byte→short round trip
 * therefore keeps only values 0..255.
 */
package arrays;

public class ArrayUtils {
    /**
     * Converting short array to byte array, keeping the low eight bits of each value.
     */
    public static byte[] toByteArray(short[] shortList) {
        byte[] res = new byte[shortList.length];
        for (int i = 0; i < shortList.length; i++) {
            // The cast keeps the low eight bits: 200 becomes -56, and 300 becomes 44 (300 - 256).
            res[i] = (byte)shortList[i];
        }
        return res;
    }

    /**
     * Converting byte array into short array, reading each byte as unsigned.
     */
    public static short[] toShortArray(byte[] byteList) {
        short[] res = new short[byteList.length];
        for (int i = 0; i < byteList.length; i++) {
            // Masking undoes sign extension, so byte -56 comes back as 200 rather than -56.
            res[i] = (short) (byteList[i] & 0xFF);
        }
        return res;
    }

    public static byte[][] toByteMatrix(short[][] shortMatrix){
        // Every row's length is taken from row 0. The input needs at least one row, and no row may
        // be shorter than the first; longer rows are cut to that length.
        byte[][] res = new byte[shortMatrix.length][shortMatrix[0].length];
        for(int i=0;i< shortMatrix.length;i++){
            for(int j=0;j<shortMatrix[0].length;j++){
                res[i][j] = (byte) shortMatrix[i][j];
            }
        }
        return res;
    }

    public static short[][] toShortMatrix(byte[][] matrix){

        short[][] res = new short[matrix.length][matrix[0].length];

        for(int i=0;i<matrix.length;i++){
            for(int j=0;j<matrix[0].length;j++){
                // Same 0xFF masking as toShortArray, applied cell by cell.
                res[i][j] = (short) (matrix[i][j] & 255);
            }
        }
        return res;
    }

    public static byte[][][] toByteCube(short[][][] shortCube){
        // The shape comes from the first matrix and its first row. An empty outer or middle
        // dimension throws, and every slice must be at least that large.
        byte[][][] res = new byte[shortCube.length][shortCube[0].length][shortCube[0][0].length];

        for(int i=0;i < shortCube.length; i++){
            for(int j=0;j < shortCube[0].length;j++){
                for(int k=0;k < shortCube[0][0].length;k++){
                    res[i][j][k] = (byte) shortCube[i][j][k];
                }
            }
        }
        return res;
    }

    public static short[][][] toShortCube(byte[][][] cube){
        short[][][] res = new short[cube.length][cube[0].length][cube[0][0].length];

        for(int i=0; i<cube.length; i++){
            for(int j=0;j < cube[0].length; j++){
                for(int k=0; k < cube[0][0].length; k++){
                    // Each cell is masked to 0..255, as in toShortMatrix.
                    res[i][j][k] = (short) (cube[i][j][k] & 255);
                }
            }
        }
        return res;
    }

    /**
     * Converting byte array to int array, reading each byte as unsigned.
     */
    public static int[] toIntArray(byte[] byteList) {
        int[] res = new int[byteList.length];
        for (int i = 0; i < byteList.length; i++) {

            // Values land in 0..255, as in toShortArray.
            res[i] = (int) (byteList[i] & 0xFF);


        }

        return res;

    }

    public static byte[] intsToBytes(int[] intArray) {

        byte[] res = new byte[intArray.length];
        for(int i=0; i< intArray.length; i++) {
            // Keeps the low eight bits, so 255 becomes -1 and 256 becomes 0.
            res[i] = (byte) intArray[i];
        }

        return res;
    }

    public static boolean equalShortArrays(short[] arr1, short[] arr2){
        boolean res = true;
        if(arr1.length != arr2.length)
            return false;

        for(int i=arr1.length-1; i >= 0; i--){
            // After the length check, every element comparison is ANDed in without stopping early,
            // so equal-length arrays are always scanned in full.
            res &= (arr1[i] == arr2[i]);
       }

        return res;
    }

    public static boolean equalShortMatrices(short[][] arr1, short[][] arr2){
        boolean res = true;
        if(arr1.length != arr2.length)
            return false;
        for(int i= arr1.length-1;i>=0;i--){
            // Rows go through equalShortArrays, so rows of different lengths give false rather
            // than throwing.
            res &= equalShortArrays(arr1[i],arr2[i]);
        }
        return res;
    }

    public static boolean equalShortCubes(short[][][] arr1, short[][][] arr2){
        boolean res = true;
        if(arr1.length != arr2.length)
            return false;
        for(int i=arr1.length-1;i>=0;i--){
            // Each matrix is compared by equalShortMatrices, which in turn checks the row count
            // and each row.
            res &= equalShortMatrices(arr1[i],arr2[i]);
        }
        return res;
    }
}
