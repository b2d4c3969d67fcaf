/*
 * Adds nothing to DeviceProfile; the factory returns it for the "honor" brand.
 */
package device.profile

class HonorDeviceProfile : DeviceProfile() {

}
